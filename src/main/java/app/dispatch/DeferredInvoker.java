/*
 * Defers one of twenty static two-argument calls until invoke() runs, so the call can be handed
 * around as a no-argument Function0. The constructor captures two untyped values and a selector.
 * invoke casts both values to the types the selected call needs and returns its result. The type
 * and meaning of target and argument depend entirely on kind. A mismatch only surfaces as a
 * ClassCastException when invoke runs, not at construction.
 */
package app.dispatch;

import androidx.collection.MutableScatterSet;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.tooling.CompositionErrorContextImpl;

import com.telteno.ucf.data.model.ObservedValues;
import com.telteno.ucf.data.source.BreachNewsFilterSource;
import com.telteno.ucf.data.source.BreachNewsSearchSource;
import com.telteno.ucf.data.source.BreachNewsSource;
import com.telteno.ucf.data.source.ItemsObserver;
import com.telteno.ucf.data.source.ListObserver;
import com.telteno.ucf.data.source.TopicListSearchSource;
import com.telteno.ucf.data.source.TopicSearchSource;
import com.telteno.ucf.data.source.ValuesObserver;
import com.telteno.ucf.deepfakedetection.data.service.ImageProcessingService;
import com.pelvatix.neon.richtextmedia.models.ArticleContent;
import com.pelvatix.neon.richtextmedia.ui.views.CtaComponentSectionViewKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonNamingStrategy;
import kotlinx.serialization.json.internal.JsonNamesMapKt;

import org.koin.core.instance.ResolutionContext;
import org.koin.core.instance.ScopedInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;

public final class DeferredInvoker implements Function0 {
    // Selects which call is made on invoke().
    public final int kind;
    /**
     * Holds the first parameter of most calls. For kinds 15 and 17 it holds the String instead,
     * and for kind 14 it holds a Function1.
     */
    public final Object target;
    /**
     * For kind 4 this value is passed without any cast, so any object is accepted there.
     */
    public final Object argument;

    /**
     * The selector comes last. For example, new DeferredInvoker(source, list, 8) later calls
     * BreachNewsSource.breachNewsFor(source, list).
     */
    public DeferredInvoker(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke() {
        // A cast of null always succeeds, so null fields reach the selected call unchanged.
        return switch (this.kind) {
            case 0 -> ScopedInstanceFactory.a((ScopedInstanceFactory) this.target, (ResolutionContext) this.argument);
            case 1 -> SingleInstanceFactory.a((SingleInstanceFactory) this.target, (ResolutionContext) this.argument);
            case 2 -> ComposerImpl.a((ComposerImpl) this.target, (MovableContentStateReference) this.argument);
            case 3 -> Recomposer.b((MutableScatterSet) this.target, (ControlledComposition) this.argument);
            case 4 -> CompositionErrorContextImpl.a((CompositionErrorContextImpl) this.target, this.argument);
            case 5 -> ListObserver.observeList((ListObserver) this.target, (List) this.argument);
            case 6 -> ItemsObserver.observeItems((ItemsObserver) this.target, (List) this.argument);
            case 7 -> ValuesObserver.observeValues((ValuesObserver) this.target, (ObservedValues) this.argument);
            case 8 -> BreachNewsSource.breachNewsFor((BreachNewsSource) this.target, (List) this.argument);
            case 9 -> BreachNewsSearchSource.searchBreachNewsFor((BreachNewsSearchSource) this.target, (List) this.argument);
            case 10 -> BreachNewsFilterSource.filterBreachNewsFor((BreachNewsFilterSource) this.target, (List) this.argument);
            case 11 -> TopicSearchSource.searchTopicsFlow((TopicSearchSource) this.target, (String) this.argument);
            case 12 -> TopicListSearchSource.searchTopicListFlow((TopicListSearchSource) this.target, (List) this.argument);
            case 13 -> ImageProcessingService.checkTaskCancelled((ImageProcessingService) this.target, (String) this.argument);
            case 14 -> CtaComponentSectionViewKt.invokeOnClick((Function1) this.target, (ArticleContent.CtaComponent) this.argument);
            // Here the String comes first and the serializer second, the reverse of kind 16. For
            // kinds 15 and 17 the constructor must therefore receive the String as its first
            // argument.
            case 15 -> SealedClassSerializer.c((String) this.target, (SealedClassSerializer) this.argument);
            case 16 -> EnumSerializer.a((EnumSerializer) this.target, (String) this.argument);
            case 17 -> ObjectSerializer.b((String) this.target, (ObjectSerializer) this.argument);
            case 18 -> JsonNamesMapKt.a((SerialDescriptor) this.target, (Json) this.argument);
            // Kind 19 and every value outside 0 to 18 land here, so a wrong kind ends in this cast
            // rather than being rejected up front.
            default -> JsonNamesMapKt.b((SerialDescriptor) this.target, (JsonNamingStrategy) this.argument);
        };
    }
}
