/*
 * Starts a suspending block on the caller's thread without dispatching it, and either returns the
 * block's value at once or returns COROUTINE_SUSPENDED so the caller suspends. The strict and
 * lenient entry points differ only in the shouldThrow flag they pass to undispatchedOrReturnImpl.
 * That method hands any non-suspended outcome to uCont.J1 and then throws, returns the raw outcome
 * or returns d2_2.h of what J1 gave back. resumeCoroutineUndispatched starts a block the same
 * direct way for a plain Continuation, wrapping the start in h1_2.i and h1_2.f on the completion's
 * context.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.jvm.internal.probeCoroutineResumed
import kotlinx.coroutines.c3_2
import kotlinx.coroutines.d2_2
import kotlinx.coroutines.t0_2
import kotlinx.coroutines.x_2
import app.concurrency.h1_2
import app.concurrency.u0_2

object CoroutineHelpersKt {

  fun <T, R> undispatchedOrReturnStrict(
    uCont: u0_2<in T>,
    result: R,
    await: suspend R.() -> T
  ): Any? = undispatchedOrReturnImpl(uCont, true, result, await)

  fun <T, R> undispatchedOrReturnLenient(
    uCont: u0_2<in T>,
    result: R,
    await: suspend R.() -> T
  ): Any? = undispatchedOrReturnImpl(uCont, false, result, await)

  fun <T, R> undispatchedOrReturnImpl(
    uCont: u0_2<in T>,
    shouldThrow: Boolean,
    result: R,
    await: suspend R.() -> T
  ): Any? {
    val outcome: Any? = try {
      await.startCoroutineUninterceptedOrReturn(result, uCont)
    } catch (e: t0_2) {
      // failWithCause never returns, so a t0_2 leaves this method as its cause instead of becoming
      // an outcome.
      failWithCause(uCont, e)
    } catch (e: Throwable) {
      // Any other throwable is kept as an x_2 outcome, so the steps below decide whether it is
      // rethrown.
      x_2(e)
    }

    if (outcome === COROUTINE_SUSPENDED) {
      return COROUTINE_SUSPENDED
    } else {
      val guarantee: Any? = uCont.J1(outcome)
      // Completion is still pending, so the caller has to suspend
      if (guarantee === d2_2.b) {
        return COROUTINE_SUSPENDED
      } else {
        // Reached only when uCont.J1 returned something other than d2_2.b.
        uCont.r2()
        return if (guarantee is x_2) {
          // With shouldThrow false, a c3_2 whose a is this same uCont is not thrown. The block's
          // own x_2 failure is thrown instead, or its plain outcome is returned.
          if (shouldThrow || isNotOwnCancellation(uCont, guarantee.a)) {
            throw guarantee.a
          } else if (outcome is x_2) {
            throw outcome.a
          } else {
            outcome
          }
        } else {
          // A non-x_2 guarantee is passed through d2_2.h and returned as the value.
          d2_2.h(guarantee)
        }
      }
    }
  }

  fun isNotOwnCancellation(uCont: u0_2<*>, e: Throwable): Boolean {
    // Returns false only for a c3_2 whose a field is this exact continuation, compared by
    // identity.
    return e !is c3_2 || e.a !== uCont
  }

  fun failWithCause(uCont: u0_2<*>, e: t0_2): Nothing {
    uCont.I1(x_2(e.cause))
    throw e.cause
  }

  fun <R, T> resumeCoroutineUndispatched(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
    var completion = completion
    completion = probeCoroutineCreated(completion)

    // Start the block on the current thread with the completion's thread context installed
    val result: Any? = try {
      val ctx: CoroutineContext = completion.context
      val oldValue: Any? = h1_2.i(ctx, null)
      try {
        probeCoroutineResumed(completion)
        block.startCoroutineUninterceptedOrReturn(receiver, completion)
      } finally {
        h1_2.f(ctx, oldValue)
      }
    } catch (e: Throwable) {
      // A t0_2 is unwrapped to its cause before failing the completion. The return keeps the
      // completion from being resumed a second time below.
      completion.resumeWith(Result.failure(if (e is t0_2) e.cause else e))
      return
    }

    // A suspended start leaves resumption to the block itself, so only an immediate result
    // completes the continuation here.
    if (result !== COROUTINE_SUSPENDED) {
      completion.resumeWith(Result.success(result as T))
    }
  }
}
