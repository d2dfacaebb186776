/*
 * Holds three Compose content lambdas, each built once into a static field and returned by the
 * getters, so every caller reuses the same instance. The first draws a "Scroll down" label between
 * two arrow icons inside a FlowRow. The second remembers no-op result and back callbacks and
 * renders UploadPsbtAirgapScreen with fixed inputs: an OriginationFee sign type, a ColdCardQ key
 * source and an amount of "0.004". The third places the second inside a Material Surface. Each
 * lambda first decides whether it may skip, then opens trace markers if tracing is on, emits its
 * content and closes the markers.
 */
package com.valranix.debifi.android.feature.action.ui.psbt.airgap.upload;

import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.valranix.debifi.android.feature.action.ui.instruction.InstructionTextKt;
import com.valranix.debifi.android.feature.action.ui.sign.SignType;
import com.valranix.debifi.android.feature.key.model.KeySource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ComposableSingletons$UploadPsbtAirgapScreenKt {
    /**
     * Single shared instance, through which the third lambda reads the second.
     */
    public static final ComposableSingletons$UploadPsbtAirgapScreenKt INSTANCE = new ComposableSingletons$UploadPsbtAirgapScreenKt();

    /**
     * The integer passed first is the group key that lets the runtime match this lambda across
     * recompositions.
     */
    private static Function3<FlowRowScope, Composer, Integer, Unit> lambda_1 = (Function3) ComposableLambdaKt.composableLambdaInstance(1469452662, false, new Function3<FlowRowScope, Composer, Integer, Unit>() {
        @Override
        public Unit invoke(FlowRowScope flowRowScope, Composer composer, Integer num) {
            // The boxed entry point required by Function3 unboxes the flags integer and forwards
            // it to the primitive overload below.
            invoke(flowRowScope, composer, num.intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(FlowRowScope FlowRow, Composer composer, int i) {
            Intrinsics.checkNotNullParameter(FlowRow, "$this$FlowRow");
            // Record whether the row scope changed since the last composition
            if ((i & 6) == 0) {
                // Bit 4 records that the scope changed and bit 2 that it did not. This comparison
                // runs only when the caller left both bits clear.
                i |= composer.changed(FlowRow) ? 4 : 2;
            }
            // The body is skipped, keeping the previous output, only when the flags under mask
            // 0x13 equal 18 and the composer reports that it is skipping.
            if ((i & 0x13) == 18 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1469452662, i, -1, "com.valranix.debifi.android.feature.action.ui.psbt.airgap.upload.ComposableSingletons$UploadPsbtAirgapScreenKt.lambda-1.<anonymous> (UploadPsbtAirgapScreen.kt:155)");
            }
            RowScope scope = FlowRow;
            // Keeps only the scope's change bits, so both icon calls receive the same stability
            // information.
            int scopeChanged = i & 0xe;
            // The same call is repeated after the text, which places the label between two
            // identical arrows.
            InstructionTextKt.IconArrowSubsequent_cf5BqRc(scope, null, 0L, null, composer, scopeChanged, 7);
            // The text style comes from the theme's bodyLarge typography, read from the current
            // composition.
            TextKt.Text__4IGK_g("Scroll down", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodyLarge(), composer, 6, 0, 65534);
            InstructionTextKt.IconArrowSubsequent_cf5BqRc(scope, null, 0L, null, composer, scopeChanged, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    });

    private static Function2<Composer, Integer, Unit> lambda_2 = (Function2) ComposableLambdaKt.composableLambdaInstance(-818895811, false, new Function2<Composer, Integer, Unit>() {
        @Override
        public Unit invoke(Composer composer, Integer num) {
            invoke(composer, num.intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(Composer composer, int i) {
            // This lambda takes no value parameters, so only the lowest two flag bits decide
            // skipping. A value of 2 with a skipping composer reuses the previous output.
            if ((i & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-818895811, i, -1, "com.valranix.debifi.android.feature.action.ui.psbt.airgap.upload.ComposableSingletons$UploadPsbtAirgapScreenKt.lambda-2.<anonymous> (UploadPsbtAirgapScreen.kt:277)");
            }
            // The replace group gives the remembered callback its own slot, so recomposition finds
            // the same slot again.
            composer.startReplaceGroup(-1066392193);
            Object rememberedOnResult = composer.rememberedValue();
            // The slot is empty only on the first composition. After that the stored callback is
            // reused, so the screen receives the same instance every time.
            if (rememberedOnResult == Composer.Companion.getEmpty()) {
                rememberedOnResult = new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String it) {
                        // Still rejects a null string, even though the value is otherwise ignored.
                        Intrinsics.checkNotNullParameter(it, "it");
                        return Unit.INSTANCE;
                    }
                };
                composer.updateRememberedValue(rememberedOnResult);
            }
            Function1 onResult = (Function1) rememberedOnResult;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1066391265);
            Object rememberedOnBack = composer.rememberedValue();
            // Same remember pattern for the back callback, which does nothing when invoked.
            if (rememberedOnBack == Composer.Companion.getEmpty()) {
                rememberedOnBack = new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        return Unit.INSTANCE;
                    }
                };
                composer.updateRememberedValue(rememberedOnBack);
            }
            Function0 onBack = (Function0) rememberedOnBack;
            composer.endReplaceGroup();
            // Renders the screen with fixed inputs and the two remembered callbacks.
            UploadPsbtAirgapScreenKt.UploadPsbtAirgapScreen(SignType.OriginationFee, KeySource.Type.ColdCardQ, "0.004", onResult, onBack, null, composer, 28086, 32);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    });

    private static Function2<Composer, Integer, Unit> lambda_3 = (Function2) ComposableLambdaKt.composableLambdaInstance(1396240504, false, new Function2<Composer, Integer, Unit>() {
        @Override
        public Unit invoke(Composer composer, Integer num) {
            invoke(composer, num.intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(Composer composer, int i) {
            // Same skip rule as the second lambda, since this one also takes no value parameters.
            if ((i & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1396240504, i, -1, "com.valranix.debifi.android.feature.action.ui.psbt.airgap.upload.ComposableSingletons$UploadPsbtAirgapScreenKt.lambda-3.<anonymous> (UploadPsbtAirgapScreen.kt:276)");
            }
            // Surface receives only its content lambda, read from the shared instance so the
            // single stored lambda_2 is reused.
            SurfaceKt.Surface_T9BRK9s(null, null, 0L, 0L, 0.0F, 0.0F, null, ComposableSingletons$UploadPsbtAirgapScreenKt.INSTANCE.getLambda_2$androidApp_productionMainnetRelease(), composer, 12582912, 127);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    });

    /**
     * The getters return the stored instances without creating new ones.
     */
    public final Function3<FlowRowScope, Composer, Integer, Unit> getLambda_1$androidApp_productionMainnetRelease() {
        return lambda_1;
    }

    public final Function2<Composer, Integer, Unit> getLambda_2$androidApp_productionMainnetRelease() {
        return lambda_2;
    }

    public final Function2<Composer, Integer, Unit> getLambda_3$androidApp_productionMainnetRelease() {
        return lambda_3;
    }
}
