package capture;

import app.camera.ResultReply;
import app.camera.ResultSender;
import core.CaptureFailure;

import java.io.File;

/**
 * The camera plug-in's image-saved callback: the output file and the reply to answer.
 */
public class SaveCallback {
    public final File outputFile;
    public final ResultReply reply;

    public SaveCallback(File outputFile, ResultReply reply) {
        this.outputFile = outputFile;
        this.reply = reply;
    }

    public void onError(CaptureFailure failure) {
        // Only the failure path is here. The CaptureFailure itself is sent as the error.
        ResultSender.sendError(failure, reply);
    }
}
