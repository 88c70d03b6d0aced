/*
 * Singleton factory for transaction ids. Each createRequest call wraps a fresh random UUID behind
 * the "df-" prefix, giving "df-" plus the UUID's 36-character text.
 */
package unnamed;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;

public final class DeepfakeRequestFactory {

    @NotNull
    public static final DeepfakeRequestFactory INSTANCE = new DeepfakeRequestFactory();

    private DeepfakeRequestFactory() {
    }

    @NotNull
    public static com.telteno.ucf.deepfakedetection.api.model.TransactionId createRequest() {
        return new com.telteno.ucf.deepfakedetection.api.model.TransactionId("df-" + UUID.randomUUID());
    }
}
