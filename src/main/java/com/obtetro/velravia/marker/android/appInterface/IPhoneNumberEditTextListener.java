/*
 * Phone number field text events: the after-change editable may be null, while the before-change
 * sequence is non-null.
 */
package com.obtetro.velravia.marker.android.appInterface;

import android.text.Editable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IPhoneNumberEditTextListener {

    void afterTextChanged(@Nullable Editable s);

    void beforeTextChanged(@NotNull CharSequence s, int start, int count, int after);
}
