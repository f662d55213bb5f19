package app.util;

import kotlinx.coroutines.JobSupportKt;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentHashMapFactory implements com.google.gson.internal.ObjectConstructor {

  @Override
  public Object construct() {
    return new ConcurrentHashMap();
  }

  public static final Object runWithReceiver(
      kotlinx.coroutines.internal.ScopeCoroutine completion,
      kotlinx.coroutines.internal.ScopeCoroutine receiver,
      kotlin.jvm.functions.Function2 block) {
    Object result;
    Object outcome;
    try {
      // A throw from block is not propagated here. It is wrapped as a CompletedExceptionally and fed through
      // completion.makeCompletingOnce like any other result.
      kotlin.jvm.internal.TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
      result = block.invoke(receiver, completion);
    } catch (Throwable e) {
      result = new kotlinx.coroutines.CompletedExceptionally(e, false);
    }
    Object black = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    // The suspension marker, or COMPLETING_WAITING_CHILDREN from completion.makeCompletingOnce, both return the marker. A
    // CompletedExceptionally outcome rethrows its cause unchecked.
    if (result != black && (outcome = completion.makeCompletingOnce$kotlinx_coroutines_core(result)) != JobSupportKt.COMPLETING_WAITING_CHILDREN)
      if (outcome instanceof kotlinx.coroutines.CompletedExceptionally)
        throw sneakyThrow(((kotlinx.coroutines.CompletedExceptionally) outcome).cause);
      else
        return JobSupportKt.unboxState(outcome);
    else
      return black;

  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
