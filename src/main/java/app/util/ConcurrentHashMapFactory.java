package app.util;

import app.util.text.ResultWrapper;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentHashMapFactory implements Factory {

  @Override
  public Object create() {
    return new ConcurrentHashMap();
  }

  public static final Object runWithReceiver(
      kotlinx.coroutines.internal.q_2 completion,
      kotlinx.coroutines.internal.q_2 receiver,
      zi.p_2 block) {
    Object result;
    Object outcome;
    try {
      // A throw from block is not propagated here. It is wrapped as a jj.t_2 and fed through
      // completion.I like any other result.
      aj.y_2.a(2, block);
      result = block.h(receiver, completion);
    } catch (Throwable e) {
      result = new jj.t_2(e, false);
    }
    Object black = ri.a_2.COROUTINE_SUSPENDED;
    // The suspension marker, or PENDING from completion.I, both return the marker. A jj.t_2
    // outcome rethrows its a field unchecked.
    if (result != black && (outcome = completion.I(result)) != ResultWrapper.PENDING)
      if (outcome instanceof jj.t_2)
        throw sneakyThrow(((jj.t_2) outcome).a);
      else
        return ResultWrapper.unwrap(outcome);
    else
      return black;

  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
