/*
 * Groups message type strings into two nested holders, ParentType and SubType, each with a private
 * constructor and its own INSTANCE. Only revoke sits on the outer class.
 */
package com.obtetro.velravia.marker.android.constant;

import org.jetbrains.annotations.NotNull;

public final class MessageTypeConstant {

    @NotNull
    public static final MessageTypeConstant INSTANCE = new MessageTypeConstant();
    private MessageTypeConstant() {
    }

    /**
     * Top-level message categories. interactType holds "interact", the same text as
     * EventAction.interact.
     */
    public static final class ParentType {
        @NotNull
        public static final ParentType INSTANCE = new ParentType();
        private ParentType() {
        }

        @NotNull
        public static final String userRelationType = "userRelation";

        @NotNull
        public static final String interactType = "interact";

        @NotNull
        public static final String officialType = "official";
    }

    /**
     * Finer message kinds. Values are camel case, unlike the lower-case event strings, although
     * like equals EventAction.like.
     */
    public static final class SubType {
        @NotNull
        public static final SubType INSTANCE = new SubType();
        private SubType() {
        }

        @NotNull
        public static final String like = "like";

        @NotNull
        public static final String requestCopy = "requestCopy";

        @NotNull
        public static final String commentLike = "commentLike";

        @NotNull
        public static final String comment = "comment";

        @NotNull
        public static final String subComment = "subComment";

        @NotNull
        public static final String commentRejected = "commentRejected";

        @NotNull
        public static final String momentRejected = "momentRejected";
    }

    /**
     * Declared on the outer class, outside both nested groups.
     */
    @NotNull
    public static final String revoke = "revoke";

}
