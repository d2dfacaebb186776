/*
 * Holds seven composable lambdas as single values, built once when the object is first accessed
 * and then reused on every read. Each wraps the INSTANCE of its matching numbered class with
 * composableLambdaInstance, passing a fixed integer key and false as the tracked argument. The
 * result is then cast to a composable function type.
 */
package com.valranix.debifi.android.feature.action.ui.instruction

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$StepItemKt` {
  /**
   * Lambdas 1, 2, 5, 6 and 7 have a plain (Composer, Int) signature with no receiver.
   */
  internal val lambda_1: (Composer, Int) -> Unit =
      composableLambdaInstance(-805437881, false, `ComposableSingletons$StepItemKt$1`.INSTANCE)
          as (Composer, Int) -> Unit

  internal val lambda_2: (Composer, Int) -> Unit =
      composableLambdaInstance(-1626052628, false, `ComposableSingletons$StepItemKt$2`.INSTANCE)
          as (Composer, Int) -> Unit

  /**
   * Lambdas 3 and 4 take a FlowRowScope receiver, so they can only run inside FlowRow content.
   */
  internal val lambda_3: FlowRowScope.(Composer, Int) -> Unit =
      composableLambdaInstance(-89761156, false, `ComposableSingletons$StepItemKt$3`.INSTANCE)
          as FlowRowScope.(Composer, Int) -> Unit

  internal val lambda_4: FlowRowScope.(Composer, Int) -> Unit =
      composableLambdaInstance(1944538341, false, `ComposableSingletons$StepItemKt$4`.INSTANCE)
          as FlowRowScope.(Composer, Int) -> Unit

  internal val lambda_5: (Composer, Int) -> Unit =
      composableLambdaInstance(-171683135, false, `ComposableSingletons$StepItemKt$5`.INSTANCE)
          as (Composer, Int) -> Unit

  internal val lambda_6: (Composer, Int) -> Unit =
      composableLambdaInstance(133093734, false, `ComposableSingletons$StepItemKt$6`.INSTANCE)
          as (Composer, Int) -> Unit

  /**
   * All seven keys are distinct, so no two lambdas share a key.
   */
  internal val lambda_7: (Composer, Int) -> Unit =
      composableLambdaInstance(-687521013, false, `ComposableSingletons$StepItemKt$7`.INSTANCE)
          as (Composer, Int) -> Unit
}
