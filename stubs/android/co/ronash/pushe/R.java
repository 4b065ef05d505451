// Stands in for co.ronash.pushe.R, the push SDK's resources; they are the app's resources of the same names.
package co.ronash.pushe;

public final class R {
    public static final class drawable {
        public static final int ic_file_download = com.peltavel.paksazan.customer.R.drawable.ic_file_download;
    }

    public static final class string {
        public static final int brimevio_starting_apk_download_title = com.peltavel.paksazan.customer.R.string.brimevio_starting_apk_download_title;
        public static final int brimevio_starting_apk_download = com.peltavel.paksazan.customer.R.string.brimevio_starting_apk_download;
    }
}
