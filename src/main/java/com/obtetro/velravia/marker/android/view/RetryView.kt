package com.obtetro.velravia.marker.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.base.module.tools.model_base.R
import com.obtetro.velravia.marker.android.databinding.LayoutRetryViewBinding

/**
 * 列表空状态 / 登录提示 / 重试 占位视图
 */
class RetryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Empty shows only the image and title; Login adds the login button.
     */
    enum class RetryType {
        Empty,
        Login
    }

    private val binding = LayoutRetryViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RetryView, defStyleAttr, 0)
        a.getString(R.styleable.RetryView_retry_content)?.let { setTitleText(it) }
        a.recycle()
        binding.tvLoginButton.setText(com.obtetro.velravia.marker.android.R.string.public_login)
        setRetryType(RetryType.Empty)
    }

    fun setTitleText(title: CharSequence?) {
        binding.tvRetryTitle.text = title
    }

    fun setImage(@DrawableRes resId: Int) {
        binding.ivRetryEmpty.setImageResource(resId)
    }

    /**
     * Changes only which button shows; the view's own visibility is left to the caller.
     */
    fun setRetryType(type: RetryType) {
        binding.tvLoginButton.visibility = if (type == RetryType.Login) View.VISIBLE else View.GONE
        // No caller asks for a retry button.
        binding.tvRetryButton.visibility = View.GONE
    }
}
