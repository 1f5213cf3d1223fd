/* The Mobile Ads SDK's initialisation status under the other name the app's merged code uses. */
package results;

public interface ResultData {
}
