// Stand-in for Google Play services (com.google.android.gms maps/location): a plain stand-in written for this project.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * A map fragment that needs no Play services: its view is a plain View drawing a grid, a centre
 * cross, the markers and the camera target; dragging it pans the camera. getMapAsync hands the
 * GoogleMap to the callback (posted on the main looper) once the view exists.
 */
public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MapView mapView;

    public SupportMapFragment() {
    }

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = new MapView(inflater.getContext(), map);
        map.setChangeListener(new Runnable() {
            @Override
            public void run() {
                if (mapView != null) mapView.invalidate();
            }
        });
        return mapView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (OnMapReadyCallback c : pending) deliver(c);
        pending.clear();
    }

    @Override
    public void onDestroyView() {
        map.setChangeListener(null);
        mapView = null;
        super.onDestroyView();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (Looper.myLooper() != Looper.getMainLooper())
            throw new IllegalStateException("getMapAsync() must be called on the main thread");
        if (callback == null) throw new NullPointerException("callback must not be null.");
        if (mapView != null) deliver(callback);
        else pending.add(callback);
    }

    private void deliver(final OnMapReadyCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    /** Web-Mercator drawing of the camera and markers; drag pans. */
    private static final class MapView extends View {
        private final GoogleMap map;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float density;
        private float lastX, lastY;

        MapView(Context context, GoogleMap map) {
            super(context);
            this.map = map;
            this.density = context.getResources().getDisplayMetrics().density;
            setBackgroundColor(Color.rgb(232, 228, 216));
            setClickable(true);
        }

        private double worldSize(float zoom) {
            return 256.0 * density * Math.pow(2.0, zoom);
        }

        private static double[] project(LatLng p, double w) {
            double sin = Math.sin(Math.toRadians(Math.max(-85.0, Math.min(85.0, p.latitude))));
            double x = (p.longitude + 180.0) / 360.0 * w;
            double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * w;
            return new double[]{x, y};
        }

        private static LatLng unproject(double x, double y, double w) {
            double lng = x / w * 360.0 - 180.0;
            double lat = Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y / w) * 2 * Math.PI)) - Math.PI / 2);
            return new LatLng(lat, lng);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            CameraPosition cam = map.getCameraPosition();
            double w = worldSize(cam.zoom);
            double[] c = project(cam.target, w);
            float cx = getWidth() / 2f, cy = getHeight() / 2f;
            float step = 64 * density;
            paint.setStrokeWidth(density);
            paint.setColor(Color.rgb(200, 196, 184));
            for (float x = (float) ((cx - c[0]) % step + step) % step; x < getWidth(); x += step)
                canvas.drawLine(x, 0, x, getHeight(), paint);
            for (float y = (float) ((cy - c[1]) % step + step) % step; y < getHeight(); y += step)
                canvas.drawLine(0, y, getWidth(), y, paint);
            // Markers are drawn as plain circles in their hue; resource icons and titles are
            // ignored and no info window opens, unlike the real map.
            for (Marker m : map.getMarkers()) {
                double[] p = project(m.getPosition(), w);
                paint.setColor(Color.HSVToColor(new float[]{m.getHue(), 0.9f, 0.9f}));
                canvas.drawCircle((float) (cx + p[0] - c[0]), (float) (cy + p[1] - c[1]), 8 * density, paint);
            }
            paint.setColor(Color.DKGRAY);
            canvas.drawLine(cx - 12 * density, cy, cx + 12 * density, cy, paint);
            canvas.drawLine(cx, cy - 12 * density, cx, cy + 12 * density, paint);
            paint.setTextSize(12 * density);
            // Prints the camera target and zoom on the view, which the real map does not show.
            canvas.drawText(String.format(java.util.Locale.US, "%.6f, %.6f  z%.1f",
                    cam.target.latitude, cam.target.longitude, cam.zoom), 8 * density, getHeight() - 8 * density, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            // Only a one-finger drag pans; there is no pinch or double-tap zoom, rotation or tilt
            // as in the real map.
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = e.getX();
                    lastY = e.getY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    CameraPosition cam = map.getCameraPosition();
                    double w = worldSize(cam.zoom);
                    double[] c = project(cam.target, w);
                    map.moveCamera(CameraUpdateFactory.newLatLng(
                            unproject(c[0] - (e.getX() - lastX), c[1] - (e.getY() - lastY), w)));
                    lastX = e.getX();
                    lastY = e.getY();
                    return true;
                default:
                    return super.onTouchEvent(e);
            }
        }
    }
}
