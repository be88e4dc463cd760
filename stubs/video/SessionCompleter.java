// Stand-in for VideoEncoderSession's resolvers: kind 0 keeps the init completer, kind 1 the release completer.
package video;

import concurrent.CompletableCallback;
import concurrent.TaskDescriber;

public class SessionCompleter implements TaskDescriber {
    public final SessionStatus session;
    public final int kind;

    public SessionCompleter(SessionStatus session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public Object describeTask(CompletableCallback completer) {
        if (kind == 0) {
            session.initCompleter = completer;
            return "ReadyCompleter " + session;
        }
        session.releaseCompleter = completer;
        return "ReleasedCompleter " + session;
    }
}
