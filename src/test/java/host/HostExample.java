package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

/**
 * The start: plays the Flutter engine for the contacts and camera plug-ins. Sends each call of the calls file
 * (system property "calls", one JSON object a line: "method", "arguments"; or "channel", "message" for
 * a Pigeon channel of the camera plug-in) on the plug-in's channel
 * and prints each reply, after the screens the call started. For the screens started for a result, the line's
 * "activityResult"
 * ({"resultCode": -1, "data": "content://..."} or {"insertName": "..."} to save a new contact as the
 * contacts app would) or "grant" (true/false for requestPermission) is the user's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        // The Engine comes first: Device.fill writes to the providers that the Engine registers.
        Engine engine = new Engine();
        Device.fill(engine.app);
        // What a user has granted before; the contacts permissions go through requestPermission.
        engine.grant("android.permission.GET_ACCOUNTS", "android.permission.READ_MEDIA_AUDIO");
        // With no "calls" property, the file is examples/calls.jsonl relative to the working
        // directory.
        String file = System.getProperty("calls", "examples/calls.jsonl");
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty()) {
                continue;
            }
            Map<String, Object> call = Json.map(line);
            if (call.containsKey("channel")) {
                // Channel lines take no user answer and print the camera channel's reply.
                System.out.println(call.get("channel") + " -> " + engine.message((String) call.get("channel"), call.get("message")));
                continue;
            }
            String method = (String) call.get("method");
            @SuppressWarnings("unchecked")
            Map<String, Object> arguments = (Map<String, Object>) call.get("arguments");
            Engine.Reply reply = engine.send(method, arguments);
            // send() has run what the plug-in posted: the screen is started, or the call already answered.
            if (call.containsKey("grant")) {
                // Answers only a call still waiting. A call answered at once, e.g. with permission
                // already held, made no request.
                if (!reply.done) {
                    engine.answerPermissions(Boolean.TRUE.equals(call.get("grant")));
                }
            }
            if (call.containsKey("activityResult")) {
                ShadowActivity.IntentForResult started = engine.startedForResult();
                // started is null when the call opened no screen, and the answer is then skipped.
                if (!reply.done && started != null) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> result = (Map<String, Object>) call.get("activityResult");
                    answer(engine, started, result);
                }
            }
            // Waits up to 20 s. A call that never answers prints "no reply".
            engine.await(reply);
            // Every screen the call started, once each: they are taken off the activity's list.
            for (Intent intent; (intent = shadowOf(engine.activity).getNextStartedActivity()) != null; ) {
                System.out.println("  (started " + intent + ")");
            }
            System.out.println(method + " -> " + reply);
        }
        engine.close();
    }

    private static void answer(Engine engine, ShadowActivity.IntentForResult started, Map<String, Object> result) {
        // Without "resultCode", the screen ends with RESULT_OK (-1).
        Number resultCode = (Number) result.getOrDefault("resultCode", Activity.RESULT_OK);
        Uri data = result.get("data") != null ? Uri.parse((String) result.get("data")) : null;
        // "insertName" wins over "data": the new contact's URI becomes the result data.
        if (result.get("insertName") != null) {
            data = Device.saveContact(engine.app, (String) result.get("insertName"));
        }
        // With no URI, the result carries no Intent at all.
        engine.finish(started, resultCode.intValue(), data != null ? new Intent().setData(data) : null);
    }
}
