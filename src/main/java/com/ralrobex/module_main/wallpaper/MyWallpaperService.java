/*
 * Live wallpaper service whose engine paints one still bitmap, only when its surface is created.
 * With both storage permissions granted it uses the current system wallpaper; without them it uses
 * the built-in wallpaper on KitKat and above, or nothing on older versions. While the live
 * wallpaper is not yet set, the bundled guide image replaces either choice. The chosen bitmap is
 * stretched over the whole canvas.
 */
package com.ralrobex.module_main.wallpaper;

import android.Manifest;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.ralrobex.lib_common.util.EasyPermission;
import com.ralrobex.module_main.R;

import app.lib.main.wallpaper.WallpaperUtils;
import app.net.Logger;

/**
 * @Description: 动态壁纸服务
 */
public class MyWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new DefaultEngine();
    }

    public class DefaultEngine extends WallpaperService.Engine{
        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // The canvas is locked, drawn and posted in that order; drawWallpaper catches its own
            // exceptions, so the post is still reached when drawing fails.
            Canvas canvas = holder.lockCanvas();
            drawWallpaper(canvas);
            holder.unlockCanvasAndPost(canvas);
        }

        private void drawWallpaper(Canvas canvas) {
            try {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(MyWallpaperService.this);
                Drawable wallpaperDrawable;
                if (EasyPermission.hasPermissions(getApplicationContext(),Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    wallpaperDrawable = wallpaperManager.getDrawable();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        wallpaperDrawable = wallpaperManager.getBuiltInDrawable();
                    } else  {
                        wallpaperDrawable = null;
                    }
                }

                // Show the guide image until the live wallpaper has been set
                if (!WallpaperUtils.isWallpaperSet(MyWallpaperService.this)) {
                    // This override wins over any wallpaper chosen above, so the guide shows even
                    // when permissions are granted.
                    wallpaperDrawable = getResources().getDrawable(R.mipmap.module_main_ic_wallpaper_guide);
                }

                Bitmap bitmap = null;
                if (wallpaperDrawable != null) {
                    // The cast expects a BitmapDrawable; any other drawable throws here and lands
                    // in the catch below, leaving the canvas unpainted.
                    bitmap = ((BitmapDrawable) wallpaperDrawable).getBitmap();
                }

                if (bitmap == null) {
                    Logger.log("LiveWallpaperService DefaultEngine wallpaper not found");
                    // Returning leaves the locked canvas as it is; the caller still posts it.
                    return;
                }
                // A null source rect takes the whole bitmap, and the destination is the full
                // canvas, so the aspect ratio is not kept: a 1080x1920 bitmap on a 1440x2400
                // canvas is scaled 4/3 wide and 1.25 tall.
                canvas.drawBitmap(bitmap,null,new RectF(0f,0f,canvas.getWidth(),canvas.getHeight()),null);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
