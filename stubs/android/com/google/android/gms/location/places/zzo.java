// Stand-in for Google Play services (com.google.android.gms maps/location): a plain stand-in written for this project.
package com.google.android.gms.location.places;

/** The value that the app's zzp builds from a parcel: field 1 a String, field 2 an int. */
public final class zzo {
    public final String zza;
    public final int zzb;

    public zzo(String zza, int zzb) {
        this.zza = zza;
        this.zzb = zzb;
    }

    @Override
    public String toString() {
        return "zzo{" + zza + ", " + zzb + "}";
    }
}
