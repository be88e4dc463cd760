// Stands in for an obfuscated holder of merged kinds (m holds the owned object, such as the Recorder's setup-retry task).
package A2;

public class C4 {
    public Object m;
}
