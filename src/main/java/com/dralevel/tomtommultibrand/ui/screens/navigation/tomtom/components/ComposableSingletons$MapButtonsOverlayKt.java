/*
 * Holds five composable lambdas, each built once when the class loads and shared through INSTANCE
 * and its getters: a compass icon, a group alert icon, and three MapButtonsOverlay layouts that
 * differ only in which MapVisibleElements they show. Each lambda calls a private render function
 * with the Composer and a changed mask. That function skips its body when the composer allows it,
 * and brackets the work with trace start and end calls while tracing is on. It then calls
 * CustomMapIcon_gI4cVvE or MapButtonsOverlay. Every click callback passed comes from rememberNoOp,
 * so pressing a button does nothing, and the callback stays the same instance across
 * recompositions.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.components;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.dralevel.tomtommultibrand.R;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$MapButtonsOverlayKt {
   /**
    * Single shared instance through which callers reach the getters; the lambdas themselves are
    * static, so every caller gets the same objects.
    */
   public static final ComposableSingletons$MapButtonsOverlayKt INSTANCE = new ComposableSingletons$MapButtonsOverlayKt();
   /**
    * Built once in the static initializer; the key given here is the same number compassIcon
    * passes to traceEventStart, and the lambda only adapts the Function2 signature by returning
    * Unit.
    */
   private static Function2<Composer, Integer, Unit> lambda_1 = (Function2) ComposableLambdaKt.composableLambdaInstance(97100601, false,
           (Function2<Composer, Integer, Unit>) (composer, changed) -> {
              compassIcon(composer, changed);
              return Unit.INSTANCE;
           });
   /**
    * Same pattern as lambda_1, wrapping groupAlertIcon under its own key.
    */
   private static Function2<Composer, Integer, Unit> lambda_2 = (Function2) ComposableLambdaKt.composableLambdaInstance(-1314015242, false,
           (Function2<Composer, Integer, Unit>) (composer, changed) -> {
              groupAlertIcon(composer, changed);
              return Unit.INSTANCE;
           });
   /**
    * Wraps defaultButtonsOverlay, the overlay that passes no element list.
    */
   private static Function2<Composer, Integer, Unit> lambda_3 = (Function2) ComposableLambdaKt.composableLambdaInstance(-1433183104, false,
           (Function2<Composer, Integer, Unit>) (composer, changed) -> {
              defaultButtonsOverlay(composer, changed);
              return Unit.INSTANCE;
           });
   /**
    * Wraps allButtonsOverlay, the overlay listing all eight element types.
    */
   private static Function2<Composer, Integer, Unit> lambda_4 = (Function2) ComposableLambdaKt.composableLambdaInstance(-293204408, false,
           (Function2<Composer, Integer, Unit>) (composer, changed) -> {
              allButtonsOverlay(composer, changed);
              return Unit.INSTANCE;
           });
   /**
    * Wraps groupDriveButtonsOverlay, the overlay with only speed and dismiss elements.
    */
   private static Function2<Composer, Integer, Unit> lambda_5 = (Function2) ComposableLambdaKt.composableLambdaInstance(-1039593848, false,
           (Function2<Composer, Integer, Unit>) (composer, changed) -> {
              groupDriveButtonsOverlay(composer, changed);
              return Unit.INSTANCE;
           });

   /**
    * Returns the stored static lambda rather than a new one, so repeated reads yield the identical
    * function object.
    */
   public final Function2<Composer, Integer, Unit> getLambda_1$app_miviaRelease() {
      return lambda_1;
   }

   public final Function2<Composer, Integer, Unit> getLambda_2$app_miviaRelease() {
      return lambda_2;
   }

   public final Function2<Composer, Integer, Unit> getLambda_3$app_miviaRelease() {
      return lambda_3;
   }

   public final Function2<Composer, Integer, Unit> getLambda_4$app_miviaRelease() {
      return lambda_4;
   }

   public final Function2<Composer, Integer, Unit> getLambda_5$app_miviaRelease() {
      return lambda_5;
   }

   // Remembers a no-op callback inside a replace group with the given key.
   @SuppressWarnings("unchecked")
   private static Function0<Unit> rememberNoOp(Composer composer, int groupKey) {
      // The caller's key separates this remembered slot from the others, which is why each call
      // site below passes a different number.
      composer.startReplaceGroup(groupKey);
      Object value = composer.rememberedValue();
      // The slot reads as Empty only when nothing has been stored there yet, normally on first
      // composition. The lambda is created and stored then; later recompositions take the else
      // path and get the stored instance back.
      if (value == Composer.Companion.getEmpty()) {
         value = (Function0<Unit>) () -> Unit.INSTANCE;
         composer.updateRememberedValue(value);
      }
      Function0<Unit> callback = (Function0<Unit>) value;
      // Must pair with startReplaceGroup above before returning, or the composer's group nesting
      // would be left open.
      composer.endReplaceGroup();
      return callback;
   }

   private static void compassIcon(Composer composer, int changed) {
      // When the low two bits of changed equal 2 and the composer reports it may skip, the
      // previous output is kept and nothing below runs. Any other value, or a composer that cannot
      // skip, draws the icon.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // Trace start and end are each guarded by the same check, so nothing is recorded when
         // tracing is off.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(97100601, changed, -1,
                    "com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.components.ComposableSingletons$MapButtonsOverlayKt.lambda-1.<anonymous> (MapButtonsOverlay.kt:318)");
         }
         int icon = R.drawable.ic_mivia_compass;
         // Both colors are read from the current MaterialTheme, so the icon follows theme changes
         // on recomposition.
         long primary = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)
                 .getPrimary_0d7_KjU();
         long background = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)
                 .getBackground_0d7_KjU();
         Function0<Unit> onClick = rememberNoOp(composer, -1338766260);
         // Draws the compass drawable with primary as the first color and background as the
         // second; the click handler does nothing.
         MapButtonsOverlayKt.CustomMapIcon_gI4cVvE(true, icon, primary, background, null,
                 false, 0.0F, 0.0F, onClick, composer, 100663302, 240);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }
   }

   private static void groupAlertIcon(Composer composer, int changed) {
      // Same skip rule as compassIcon.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1314015242, changed, -1,
                    "com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.components.ComposableSingletons$MapButtonsOverlayKt.lambda-2.<anonymous> (MapButtonsOverlay.kt:332)");
         }
         int icon = R.drawable.ic_mivia_group_alert;
         // Unlike the compass, the colors come from the tertiary pair: onTertiary first and
         // tertiary second.
         long onTertiary = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)
                 .getOnTertiary_0d7_KjU();
         long tertiary = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)
                 .getTertiary_0d7_KjU();
         Function0<Unit> onClick = rememberNoOp(composer, 168799277);
         // Same call shape and flags as the compass icon; only the drawable and the two colors
         // differ.
         MapButtonsOverlayKt.CustomMapIcon_gI4cVvE(true, icon, onTertiary, tertiary,
                 null, false, 0.0F, 0.0F, onClick, composer, 100663302, 240);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }
   }

   private static void defaultButtonsOverlay(Composer composer, int changed) {
      // Same skip rule as the icon lambdas.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1433183104, changed, -1,
                    "com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.components.ComposableSingletons$MapButtonsOverlayKt.lambda-3.<anonymous> (MapButtonsOverlay.kt:346)");
         }
         // Six callbacks, each remembered under a distinct key. The keys only need to differ from
         // one another; their order carries no meaning.
         Function0<Unit> function = rememberNoOp(composer, 1676360654);
         Function0<Unit> function1 = rememberNoOp(composer, 1676361742);
         Function0<Unit> function2 = rememberNoOp(composer, 1676363118);
         Function0<Unit> function3 = rememberNoOp(composer, 1676364366);
         Function0<Unit> function4 = rememberNoOp(composer, 1676366606);
         Function0<Unit> function5 = rememberNoOp(composer, 1676365390);
         // Passes 101.0 and 0.0 as the leading values and null where the other overlays pass an
         // element list, with all six handlers set to no-ops.
         MapButtonsOverlayKt.MapButtonsOverlay(101.0, 0.0, null, null, null, function, function1, function2,
                 function3, function4, function5, null, null, composer, 920322102, 6, 6172);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }
   }

   private static void allButtonsOverlay(Composer composer, int changed) {
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-293204408, changed, -1,
                    "com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.components.ComposableSingletons$MapButtonsOverlayKt.lambda-4.<anonymous> (MapButtonsOverlay.kt:363)");
         }
         // Lists every element type in this order: Back, Search, Compass, CurrentLocation, AddPoi,
         // Speed, GroupAlert, Camera.
         List<MapVisibleElements> list = CollectionsKt.listOf(new MapVisibleElements[]{MapVisibleElements.Back.INSTANCE,
                 MapVisibleElements.Search.INSTANCE, MapVisibleElements.Compass.INSTANCE,
                 MapVisibleElements.CurrentLocation.INSTANCE, MapVisibleElements.AddPoi.INSTANCE,
                 MapVisibleElements.Speed.INSTANCE, MapVisibleElements.GroupAlert.INSTANCE,
                 MapVisibleElements.Camera.INSTANCE});
         // Same six no-op callbacks as the default overlay, under keys of their own so the slots
         // do not collide with the other lambdas.
         Function0<Unit> function = rememberNoOp(composer, -1111026065);
         Function0<Unit> function1 = rememberNoOp(composer, -1111024977);
         Function0<Unit> function2 = rememberNoOp(composer, -1111023601);
         Function0<Unit> function3 = rememberNoOp(composer, -1111022353);
         Function0<Unit> function4 = rememberNoOp(composer, -1111020113);
         Function0<Unit> function5 = rememberNoOp(composer, -1111021329);
         // Identical to the default overlay call except that the list is supplied, and the last
         // flag value differs to match.
         MapButtonsOverlayKt.MapButtonsOverlay(101.0, 0.0, null, null, list, function, function1, function2,
                 function3, function4, function5, null, null, composer, 920346678, 6, 6156);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }
   }

   private static void groupDriveButtonsOverlay(Composer composer, int changed) {
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1039593848, changed, -1,
                    "com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.components.ComposableSingletons$MapButtonsOverlayKt.lambda-5.<anonymous> (MapButtonsOverlay.kt:390)");
         }
         // Only two element types here: the speed display and the control to leave the group drive
         // view.
         List<MapVisibleElements> list = CollectionsKt.listOf(new MapVisibleElements[]{MapVisibleElements.Speed.INSTANCE,
                 MapVisibleElements.DismissGroupDriveView.INSTANCE});
         // Six distinct keys again, one per no-op callback slot.
         Function0<Unit> function = rememberNoOp(composer, 396545840);
         Function0<Unit> function1 = rememberNoOp(composer, 396546928);
         Function0<Unit> function2 = rememberNoOp(composer, 396548304);
         Function0<Unit> function3 = rememberNoOp(composer, 396549552);
         Function0<Unit> function4 = rememberNoOp(composer, 396551792);
         Function0<Unit> function5 = rememberNoOp(composer, 396550576);
         // Same arguments and flags as allButtonsOverlay; the two-element list is the only
         // difference.
         MapButtonsOverlayKt.MapButtonsOverlay(101.0, 0.0, null, null, list, function, function1, function2,
                 function3, function4, function5, null, null, composer, 920346678, 6, 6156);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }
   }
}
