/*
 * Callback that receives a ConfigResult through onConfigResult.
 */
package app.config;

public interface ConfigListener {
   void onConfigResult(ConfigResult result);
}
