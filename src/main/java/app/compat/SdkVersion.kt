package app.compat

/**
 * Holds the Android platform version, looked up at run time.
 */
class SdkVersion {

    /** Holder class forces system API lookup only if accessed. */
    class SdkIntHolder {

        companion object {

            /**
             * Null if the reflective lookup fails or the value is not positive.
             */
            val sdkInt: Int? = try {
                Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
            } catch (e: Throwable) {
                null
            }?.takeIf { it > 0 }
        }
    }
}
