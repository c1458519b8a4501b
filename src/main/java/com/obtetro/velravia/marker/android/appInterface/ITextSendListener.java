/*
 * Delivers sent text and a list of attachment URIs; both arguments are non-null.
 */
package com.obtetro.velravia.marker.android.appInterface;

import android.net.Uri;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ITextSendListener {

    void onTextSent(@NotNull String text, @NotNull List<? extends Uri> attachments);

}
