/*
 * Compares two objects by casting each to MentionTopicUserEditText.MentionUserItem and passing
 * their sort keys to Kotlin's compareValues, which puts a null key before any non-null key.
 */
package com.obtetro.velravia.marker.android.ui.release.view;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders mention items by their sort key
public final class KeyComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((MentionTopicUserEditText.MentionUserItem) first).getSortKey(), ((MentionTopicUserEditText.MentionUserItem) second).getSortKey());
    }
}
