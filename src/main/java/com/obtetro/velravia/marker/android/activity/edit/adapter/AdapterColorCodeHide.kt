/*
 * Lists color tags as toggle rows: each row shows the tag and hex code on a swatch of that color
 * next to an eye icon, and tapping the row flips the tag's showStatus. updateData keeps the
 * caller's list itself rather than a copy, so each flip is written into the caller's objects.
 * After a flip the adapter rebinds that row and reports the new status through the constructor
 * callback. Hidden tags are drawn at 0.2 alpha and shown tags at 1.0.
 */
package com.obtetro.velravia.marker.android.activity.edit.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.base.module.tools.model_base.tools.ColorUtils2
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.pixelpaint.bean.PixelColorShowTag
import com.obtetro.velravia.marker.pixelpaint.extends_.parseColorOrDefault

/*
* 色号隐藏显示
* */
class AdapterColorCodeHide(private val mClickFun: (Boolean) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The same list instance the caller passed to updateData; the adapter never adds or removes
     * entries.
     */
    private var mColorList: List<PixelColorShowTag> = ArrayList()
    override fun getItemCount(): Int {
        return mColorList.size
    }

    override fun onBindViewHolder(mViewHolder: RecyclerView.ViewHolder, position: Int) {
        if (mViewHolder is HideViewHolder) {
            mViewHolder.bindData(mColorList[position], position)
        }
    }

    override fun onCreateViewHolder(mViewGroup: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val view = View.inflate(mViewGroup.context, R.layout.adapter_color_code_hide, null)
        return HideViewHolder(view)
    }

    inner class HideViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        private val mHideIcon = mView.findViewById<AppCompatImageView>(R.id.adapterHideIcon)
        private val mHideTv = mView.findViewById<AppCompatTextView>(R.id.adapterHideColorTv)
        private val mRootLayout =
            mView.findViewById<ConstraintLayout>(R.id.adapterColorRootLayout)

        private val mBgDrawable = ContextCompat.getDrawable(mView.context, R.drawable.color_bg)
        fun bindData(mColorTag: PixelColorShowTag, i: Int) {
            // colorInt is used when it is set. Otherwise the hex string is parsed with a leading
            // "#" added, so a color of "FF0000" becomes "#FF0000".
            val colorInt = mColorTag.colorInt ?: "#${mColorTag.color}".parseColorOrDefault()
            if (mBgDrawable is GradientDrawable) {
                if (mColorTag.showStatus) {
                    mBgDrawable.setColor(colorInt)
                } else {
                    mBgDrawable.setColor(colorInt)
                }
            }
            // The text is black when isDarkColor reports true and white otherwise.
            if (ColorUtils2.isDarkColor(colorInt)){
                mHideTv.setTextColor(Color.BLACK)
            } else {
                mHideTv.setTextColor(Color.WHITE)
            }

            mHideIcon.setImageResource(if (mColorTag.showStatus) R.mipmap.pop_look_icon else R.mipmap.pop_unlook_icon)
            mHideTv.setBackgroundDrawable(mBgDrawable)
            mHideTv.text = "${mColorTag.tag} / #${mColorTag.color}"
            mHideTv.alpha = if (mColorTag.showStatus) 1.0f else 0.2f
            // The listener captures i from this bind, so it refreshes the row index that was
            // current when the row was bound.
            mRootLayout.setOnClickListener {
                // The toggle comes first, so the rebind requested by notifyItemChanged draws the
                // new icon and alpha, and the callback receives the new state.
                mColorTag.showStatus = !mColorTag.showStatus
                notifyItemChanged(i)
                mClickFun.invoke(mColorTag.showStatus)
            }
        }
    }

    fun updateData(mList: List<PixelColorShowTag>) {
        mColorList = mList
        notifyDataSetChanged()
    }
}
