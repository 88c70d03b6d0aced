/*
 * Routes a single argument to one of twenty-one static functions, picked by an index fixed at
 * construction. The cases expect different argument types: Koin modules, characters, serial
 * descriptor builders, a map entry, semantics receivers and a class reference. invoke casts
 * without checking, so an argument that does not match its case's type throws ClassCastException.
 */
package app.koin;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.telteno.ucf.n.c.valueOf;
import com.telteno.ucf.o.a.values;
import com.evsarix.android.foundation.base.VDSFormControlContainerKt;
import com.pelvatix.neon.ageverification.di.AgeVerificationModuleKt;
import com.pelvatix.neon.securityrating.di.SecurityRatingModuleKt;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;
import kotlin.time.InstantKt;

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.json.JsonElementSerializer;
import kotlinx.serialization.json.JsonObject;

import org.koin.androidx.fragment.koin.KoinApplicationExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.module.Module;

public final class ModuleInitializer implements Function1 {
    /**
     * Fixed per instance, so every call on one instance goes to the same function and needs the
     * same argument type.
     */
    public final int caseIndex;

    public ModuleInitializer(int i) {
        this.caseIndex = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Module cases are 0 to 5, 18 and 19; Character cases 6 to 11; descriptor builder cases 12
        // to 14; the map entry is 15; semantics receivers 16 and 17.
        switch (this.caseIndex) {
            case 0:
                return valueOf.a((Module) obj);
            case 1:
                return valueOf.f((Module) obj);
            case 2:
                return values.j((Module) obj);
            case 3:
                return values.m((Module) obj);
            case 4:
                return values.c((Module) obj);
            case 5:
                return SecurityRatingModuleKt.declareSecurityRatingModule((Module) obj);
            case 6:
                return InstantKt.f((Character) obj);
            case 7:
                return InstantKt.e((Character) obj);
            case 8:
                return InstantKt.a((Character) obj);
            case 9:
                return InstantKt.d((Character) obj);
            case 10:
                return InstantKt.c((Character) obj);
            case 11:
                return InstantKt.b((Character) obj);
            case 12:
                return SerialDescriptorsKt.a((ClassSerialDescriptorBuilder) obj);
            case 13:
                return SerialDescriptorsKt.b((ClassSerialDescriptorBuilder) obj);
            case 14:
                return JsonElementSerializer.a((ClassSerialDescriptorBuilder) obj);
            case 15:
                return JsonObject.a((Map.Entry) obj);
            case 16:
                return VDSFormControlContainerKt.applyRequiredDescription((SemanticsPropertyReceiver) obj);
            case 17:
                return VDSFormControlContainerKt.applyPoliteLiveRegion((SemanticsPropertyReceiver) obj);
            case 18:
                return AgeVerificationModuleKt.declareAgeVerificationModule((Module) obj);
            case 19:
                return KoinApplicationExtKt.a((Module) obj);
            // Indexes 20 and up, and any negative index, reach this branch and expect a KClass
            // argument.
            default:
                return BeanDefinition.a((KClass) obj);
        }
    }
}
