/*
 * Builds StreamSpec values that classify a camera output stream by type, size tier and use case.
 * resolveStreamConfig maps the format to a StreamType, then picks a SizeTier by comparing the
 * observed size against the SurfaceSizeDefinition bounds. It ends by calling createConfig, which
 * null-checks its three inputs and constructs the spec.
 */
package app.binder;

import android.util.Size;

import camera.ConfigSource;
import camera.SizeTier;
import camera.StreamSpec;
import camera.StreamType;
import camera.StreamUseCase;
import camera.SurfaceSizeDefinition;
import kotlin.jvm.internal.Intrinsics;
import geometry.SizeUtil;

import java.util.HashMap;

public abstract class StreamConfigFactory {

    public static StreamSpec createConfig(StreamType streamType, SizeTier sizeTier, StreamUseCase streamUseCase) {
        Intrinsics.checkNotNull(streamType, "type");
        Intrinsics.checkNotNull(sizeTier, "size");
        Intrinsics.checkNotNull(streamUseCase, "streamUseCase");
        return new StreamSpec(streamType, sizeTier, streamUseCase);
    }

    /**
     * Maps an output format and size to the smallest size tier whose area holds it; the first
     * matching threshold wins.
     */
    public static StreamSpec resolveStreamConfig(int format, Size observedSize, SurfaceSizeDefinition surfaceSizes, int mode, ConfigSource source, StreamUseCase streamUseCase) {
        Intrinsics.checkNotNull(observedSize, "size");
        Intrinsics.checkNotNull(surfaceSizes, "surfaceSizeDefinition");
        HashMap<Integer, Size> maximumSizes = surfaceSizes.maximumSizeMap;
        Intrinsics.checkNotNull(source, "configSource");
        Intrinsics.checkNotNull(streamUseCase, "streamUseCase");
        // Formats missing from typesByFormat fall back to PRIV.
        StreamType type = (StreamType) StreamSpec.typesByFormat.get(format);
        if (type == null) {
            type = StreamType.PRIV;
        }
        SizeTier sizeTier = SizeTier.NOT_SUPPORT;
        // Tiers are compared by pixel area, not per dimension. For example, 1920x1080 gives
        // 2073600 and fits any bound whose area is at least that, whatever its aspect ratio.
        int observedArea = observedSize.getWidth() * observedSize.getHeight();
        // Mode 1 checks only the per-format 720p bound, then the 1440p bound; a larger area stays
        // NOT_SUPPORT.
        if (mode == 1) {
            if (observedArea <= SizeUtil.area((Size) surfaceSizes.s720pSizeMap.get(format))) {
                sizeTier = SizeTier.S720P_16_9;
            } else if (observedArea <= SizeUtil.area((Size) surfaceSizes.s1440pSizeMap.get(format))) {
                sizeTier = SizeTier.S1440P_4_3;
            }
        } else if (source == ConfigSource.FEATURE_COMBINATION_TABLE) {
            // For the feature-combination table the size must equal a listed tier size exactly.
            // Only when none matches does an exact match with the per-format maximum give MAXIMUM.
            Size maximumSize = (Size) maximumSizes.get(format);
            for (SizeTier st : StreamSpec.sizeTiers) {
                if (observedSize.equals(st.getSize())) {
                    sizeTier = st;
                    break;
                }
            }
            if (sizeTier == SizeTier.NOT_SUPPORT && observedSize.equals(maximumSize)) {
                sizeTier = SizeTier.MAXIMUM;
            }
        } else if (observedArea <= SizeUtil.area(surfaceSizes.vgaSize)) {
            // Other sources test the VGA, preview and record bounds in that order, so the first
            // bound that holds the area wins. For example, 1280x720 (921600) is VGA only if
            // vgaSize's area is at least 921600.
            sizeTier = SizeTier.VGA;
        } else if (observedArea <= SizeUtil.area(surfaceSizes.previewSize)) {
            sizeTier = SizeTier.PREVIEW;
        } else if (observedArea <= SizeUtil.area(surfaceSizes.recordSize)) {
            sizeTier = SizeTier.RECORD;
        } else {
            Size maximumSize = (Size) maximumSizes.get(format);
            Size ultraSize = (Size) surfaceSizes.ultraMaximumSizeMap.get(format);
            // A missing per-format maximum counts as fitting. Mode 2 skips MAXIMUM, so the area is
            // tested against the ultra-maximum bound instead.
            if ((maximumSize == null || observedArea <= (maximumSize.getWidth() * maximumSize.getHeight())) && mode != 2) {
                sizeTier = SizeTier.MAXIMUM;
                return createConfig(type, sizeTier, streamUseCase);
            }
            // With no ultra bound, or an area above it, the tier stays NOT_SUPPORT and the final
            // return builds the spec with it.
            if (ultraSize != null && observedArea <= (ultraSize.getWidth() * ultraSize.getHeight())) {
                sizeTier = SizeTier.ULTRA_MAXIMUM;
                return createConfig(type, sizeTier, streamUseCase);
            }
        }
        return createConfig(type, sizeTier, streamUseCase);
    }
}
