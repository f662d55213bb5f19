/*
 * Resolves the registered IntentHandler from a container's components map after calling
 * container.checkActive(). Subclasses turn an Intent into an IntentResult.
 */
package app.intent;

import android.content.Intent;

import app.core.Container2;

import app.tasks.IntentResult;

public abstract class IntentHandler {

  public static synchronized IntentHandler getInstance(Container2 container) {
    container.checkActive();
    return (IntentHandler) container.components.get(IntentHandler.class);
  }

  public abstract IntentResult handleIntent(Intent intent);
}
