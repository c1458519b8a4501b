/*
 * Abstract pool that reuses released objects, up to maxSize, and builds new ones when empty.
 */
package com.base.module.tools.model_base.color.tools;

import java.util.LinkedList;
import java.util.Queue;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ObjectsPools<T> {
   public final int maxSize;
   @NotNull
   public final Queue<T> pool;

   public ObjectsPools(int maxSize) {
      this.maxSize = maxSize;
      this.pool = new LinkedList<>();
   }

   public final void release(@Nullable T obj) {
      // Nulls are ignored; once maxSize objects are held, further releases are dropped.
      if (obj != null && this.pool.size() < this.maxSize) {
         this.pool.offer(obj);
      }
   }

   public final T acquire() {
      // Reuses the oldest stored object after prepareObject, or calls createObject when the pool
      // is empty.
      return this.pool.size() == 0 ? this.createObject() : this.prepareObject(this.pool.poll());
   }

   public abstract T prepareObject(T obj);

   public abstract T createObject();
}
