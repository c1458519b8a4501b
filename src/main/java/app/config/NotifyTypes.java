/*
 * Groups notification type strings: interaction kinds in InteractTypes, relation categories in
 * RelationTypes, and REVOKE at the top level. Unlike the other constant classes, these values use
 * camelCase, as in commentRejected and subComment, so exact comparisons must keep the capitals.
 */
package app.config;

import org.jetbrains.annotations.NotNull;

/**
 * Notification types.
 */
public final class NotifyTypes {

    public static final class InteractTypes{
        @NotNull
        public static final String COMMENT = "comment";
        @NotNull
        public static final String COMMENT_REJECTED = "commentRejected";
        @NotNull
        public static final String LIKE = "like";
        @NotNull
        public static final String MOMENT_REJECTED = "momentRejected";
        @NotNull
        public static final String REQUEST_COPY = "requestCopy";
        @NotNull
        public static final String SUB_COMMENT = "subComment";
        @NotNull
        public static final String COMMENT_LIKE ="commentLike";
        @NotNull
        public static final InteractTypes INSTANCE = new InteractTypes();
    }

    /**
     * INTERACT here holds the same text as EventNames.INTERACT, but the two live in separate
     * classes and change independently.
     */
    public static final class RelationTypes{
        @NotNull
        public static final String USER_RELATION = "userRelation";
        @NotNull
        public static final String INTERACT = "interact";
        @NotNull
        public static final String OFFICIAL = "official";
        @NotNull
        public static final RelationTypes INSTANCE = new RelationTypes();
    }

    @NotNull
    public static final String REVOKE = "revoke";
    @NotNull
    public static final NotifyTypes INSTANCE = new NotifyTypes();
}
