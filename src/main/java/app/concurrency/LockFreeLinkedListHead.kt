package app.concurrency

public open class LockFreeLinkedListHead : LockFreeLinkedListNode() {
    // just a defensive programming -- makes sure that list head sentinel is never removed
    override val isRemoved: Boolean get() = false

    // walks the nodes after the head until the walk comes back round to the head
    public inline fun forEach(block: (LockFreeLinkedListNode) -> Unit) {
        var cur: LockFreeLinkedListNode = next as LockFreeLinkedListNode
        // When next is the head itself, the list is empty and block never runs.
        while (cur != this) {
            block(cur)
            cur = cur.nextNode
        }
    }

    /**
     * The head is a permanent sentinel, so removal always throws.
     */
    public final override fun remove(): Nothing = throw IllegalStateException("head cannot be removed")
}
