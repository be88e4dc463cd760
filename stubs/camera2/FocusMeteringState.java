// Stand-in for CameraX's FocusMeteringControl.
package camera2;

import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.camera2.params.MeteringRectangle;
import android.util.Rational;

import concurrent.CompletableCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

public class FocusMeteringState {
    public static final MeteringRectangle[] EMPTY_RECTANGLES = new MeteringRectangle[0];

    public final CameraControl control;
    public final Executor executor;
    public final ScheduledExecutorService scheduler;
    public boolean active;
    public Rational aspectRatio;
    public MeteringCallback meteringCallback;
    public Object timeoutListener;
    public CompletableCallback pendingStart;
    public CompletableCallback pendingCancel;
    public Future timeoutFuture;
    public Future autoCancelFuture;
    public MeteringRectangle[] afRectangles = EMPTY_RECTANGLES;
    public MeteringRectangle[] aeRectangles = EMPTY_RECTANGLES;
    public MeteringRectangle[] awbRectangles = EMPTY_RECTANGLES;
    public boolean afActive;
    public boolean aeActive;
    public boolean awbActive;
    public int attempt;
    public long sequence;

    public FocusMeteringState(CameraControl control, Executor executor, ScheduledExecutorService scheduler) {
        this.control = control;
        this.executor = executor;
        this.scheduler = scheduler;
    }

    /**
     * Maps normalised points to at most maxRegions sensor rectangles, in the crop of the sensor
     * that has the given aspect ratio; regionKind 1, 2, 4 is AF, AE, AWB.
     */
    public List toRectangles(List<PointF> points, int maxRegions, Rational ratio, Rect sensorRect, int regionKind) {
        List<MeteringRectangle> result = new ArrayList<>();
        if (maxRegions == 0 || points.isEmpty()) {
            return result;
        }
        Rect crop = new Rect(sensorRect);
        Rational sensorRatio = new Rational(sensorRect.width(), sensorRect.height());
        if (ratio.floatValue() > sensorRatio.floatValue()) {
            int height = Math.round(sensorRect.width() / ratio.floatValue());
            crop.top = sensorRect.top + (sensorRect.height() - height) / 2;
            crop.bottom = crop.top + height;
        } else if (ratio.floatValue() < sensorRatio.floatValue()) {
            int width = Math.round(sensorRect.height() * ratio.floatValue());
            crop.left = sensorRect.left + (sensorRect.width() - width) / 2;
            crop.right = crop.left + width;
        }
        // The half-side is fixed here, for example 3000 / 12 = 250 for a 3000-pixel short edge;
        // CameraX sizes each region from its point's size.
        int half = Math.max(1, Math.min(crop.width(), crop.height()) / 12);
        for (PointF point : points) {
            if (result.size() == maxRegions) {
                break;
            }
            if (point.x < 0f || point.x > 1f || point.y < 0f || point.y > 1f) {
                continue;
            }
            int x = crop.left + Math.round(point.x * crop.width());
            int y = crop.top + Math.round(point.y * crop.height());
            Rect region = new Rect(Math.max(crop.left, x - half), Math.max(crop.top, y - half),
                    Math.min(crop.right, x + half), Math.min(crop.bottom, y + half));
            result.add(new MeteringRectangle(region, MeteringRectangle.METERING_WEIGHT_MAX));
        }
        return result;
    }

    /**
     * This is empty here; FocusMeteringControl sends an AF trigger request.
     */
    public void triggerAf(boolean start) {
    }
}
