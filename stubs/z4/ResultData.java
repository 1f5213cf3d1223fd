/* The Mobile Ads SDK's initialisation status under the name the app's merged code uses (see InitializationStatus). */
package z4;

public interface ResultData {
}
