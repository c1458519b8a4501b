/*
 * Holds a comparator that orders comment media beans by their sortNo.
 */
package com.obtetro.velravia.marker.android.repository

import com.obtetro.velravia.marker.android.bean.comment.BeanCommentMediaApi
import java.util.Comparator

class SearchRepository {
    class SortNoComparator<T>: Comparator<Any?> {
        /**
         * Both arguments are cast to BeanCommentMediaApi. compareValues ranks a null sortNo before
         * any non-null one.
         */
        override fun compare(o1: Any?, o2: Any?): Int {
            return compareValues((o1 as BeanCommentMediaApi).sortNo, (o2 as BeanCommentMediaApi).sortNo)
        }
    }

}
