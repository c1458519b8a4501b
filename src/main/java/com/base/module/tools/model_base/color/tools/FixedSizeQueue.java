/*
 * Bounded FIFO over a ConcurrentLinkedDeque that keeps only the newest elements; callers may take
 * from either end, clear it, or copy it out.
 */
package com.base.module.tools.model_base.color.tools;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedDeque;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FixedSizeQueue<T> {
   public final int capacity;
   @NotNull
   public final ConcurrentLinkedDeque<T> queue;

   public FixedSizeQueue(int capacity) {
      this.capacity = capacity;
      this.queue = new ConcurrentLinkedDeque<>();
   }

   /**
    * Synchronized so the size check and the eviction act together; with capacity 3 holding a, b,
    * c, adding d polls a and leaves b, c, d.
    */
   public final synchronized void add(T element) {
      if (this.queue.size() >= this.capacity) {
         this.queue.pollFirst();
      }
      this.queue.addLast(element);
   }

   public final void clear() {
      this.queue.clear();
   }

   public final boolean isEmpty() {
      return this.queue.isEmpty();
   }

   @Nullable
   public final T removeFirstOrNull() {
      return this.queue.pollFirst();
   }

   @Nullable
   public final T removeLastOrNull() {
      return this.queue.pollLast();
   }

   public final int size() {
      return this.queue.size();
   }

   @NotNull
   public final List<T> toList() {
      // Returns a new list copied from the deque, in head-to-tail order.
      return CollectionsKt.toList(this.queue);
   }
}
