/*
 * Plays one audio URL with MediaPlayer in a started service and mirrors its state in a
 * notification and a floating window. Every command arrives through onStartCommand as a "state"
 * extra: pause, stop, progress and watch are handled by name, and any other value, or none, means
 * play. Playback is prepared asynchronously, and onPrepared then starts it and builds the
 * notification, whose buttons send start intents back here. A handler loop reports position,
 * duration and paused state through RadioManager once a second. The playState string, shared by
 * the notification, float window and commands, decides which icons and actions are shown.
 */
package com.belbevik.xtjs_android.radio;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.belbevik.xtjs_android.R;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 播放音频，并显示通知和悬浮窗
 */
public class RadioService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener {

    /**
     * The same id is used for notify and cancel, so each update replaces the single notification.
     */
    private static final int NOTICE_ID = 101;
    private static final String FLOAT_TAG = "radio";
    private NotificationManager manager;
    private Notification notification;
    // 播放地址和状态
    private String url;
    /**
     * Last "state" extra received, or the value the float button set; it is null after a command
     * without that extra.
     */
    private String playState;

    private MediaPlayer mediaPlayer;

    private ValueAnimator animator;

    /**
     * Measured widths of the whole float layout and of the round radio image, used as the expanded
     * and collapsed widths.
     */
    private int viewWidth;
    private int radioWidth;
    private boolean isExpand;

    @Override
    public void onCreate() {
        super.onCreate();

        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A different URL releases the current player so the play branch below prepares a new
            // one, while the same URL keeps the player and resumes it.
            if (intent.hasExtra("url")) {
                // 换了播放地址, 旧的播放器不再续播
                if (!intent.getStringExtra("url").equals(url)) {
                    close();
                }
                url = intent.getStringExtra("url");
            }
            playState = intent.getStringExtra("state");

            Log.e("TAG", "url:" + url + ",playState: " + playState);

            // Pause updates the player, the listener, the notification icon and the float window,
            // in that order.
            if ("pause".equals(playState)) {
                // 暂停
                pause();
                RadioManager.getInstance().pause();
                updateNotification(false);
                updateFloatWindow();

            } else if ("stop".equals(playState)) {
                // 停止
                close();
                RadioManager.getInstance().stop();
                manager.cancel(NOTICE_ID);
                closeFloatWindow();
                // Ends the progress loop so no queued tick runs, although the loop would also stop
                // by itself once the player is null.
                handler.removeCallbacks(watchThread);
            } else if ("progress".equals(playState)) {
                // 跳转到指定位置（秒）
                if (mediaPlayer != null) {
                    // The position extra is in seconds: 30 seeks to 30000 ms, and a missing extra
                    // seeks to the start.
                    mediaPlayer.seekTo(intent.getIntExtra("position", 0) * 1000);
                }
            } else if ("watch".equals(playState)) {
                //保证正在运行
                handler.removeCallbacks(watchThread);
                // Removing the callback just before keeps repeated watch commands from stacking
                // several one-second loops, and the first tick comes a second later.
                handler.postDelayed(watchThread, 1000);

                updateNotification(true);

                if (EasyFloat.isShow(FLOAT_TAG)) {
                    updateFloatWindow();
                } else {
                    showFloatWindow();
                }
            } else {
                // Only a missing player is built. A play command after stop or a URL change
                // therefore prepares from url, while one after pause just resumes.
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                    // 准备监听事件
                    mediaPlayer.setOnPreparedListener(this);
                    // 播放完成的回调
                    mediaPlayer.setOnCompletionListener(this);

                    mediaPlayer.setOnInfoListener(this);
                    try {
                        mediaPlayer.setDataSource(url);
                        // Returns at once; playback begins in onPrepared.
                        mediaPlayer.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A source that cannot be set is released and forgotten, so the next play
                        // command starts again from scratch.
                        mediaPlayer.release();
                        mediaPlayer = null;
                        return START_NOT_STICKY;
                    }
                } else {
                    // 如果不为空, 那么从当前状态起继续播放
                    play();
                }
                // Before onPrepared has run, notification is null and this update does nothing.
                updateNotification(true);

                if (EasyFloat.isShow(FLOAT_TAG)) {
                    updateFloatWindow();
                } else {
                    showFloatWindow();
                }

                RadioManager.getInstance().play();
            }
        }

        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // 启动播放
        mediaPlayer.start();

        // Each preparation builds a fresh notification, so the first one appears only once the
        // stream is ready.
        createNotification();
    }

    public void play() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        // Skipped when not playing, so a pause while preparing or already paused leaves the player
        // alone.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void close() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Nulled so that play and watch code see there is no player and the progress loop
            // ends.
            mediaPlayer = null;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        Log.i("TAG", "onInfo: ========" + mp.isPlaying());
        return false;
    }

    /**
     * Created on the thread that builds the service, so the progress runnable runs on that
     * thread's looper.
     */
    private Handler handler = new Handler();

    /**
     * Used only as a Runnable posted to the handler and never started as a thread. Each run
     * reschedules itself a second later while a player exists, so a position of 65432 ms reports
     * currentTime 65. A null player or a JSON error ends the loop.
     */
    private Thread watchThread = new Thread() {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("currentTime", mediaPlayer.getCurrentPosition() / 1000);
                    json.put("duration", mediaPlayer.getDuration() / 1000);
                    json.put("isPaused", !mediaPlayer.isPlaying());

                    RadioManager.getInstance().setMessage(json.toString());

                    Log.i("==", "onInfo: " + json);
                    handler.postDelayed(this, 1000);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private void createNotification() {
        // The channel id is the package name, which the builder below must also use. Channels
        // exist only from Android O on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(getPackageName(), getString(R.string.myapp), NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_notification_radio);

        Intent stopIntent = new Intent(this, RadioService.class);
        stopIntent.putExtra("state", "stop");
        // Request codes 1 and 2 keep the stop and play intents apart, and FLAG_CANCEL_CURRENT
        // makes a new intent replace the old extras.
        PendingIntent stop = PendingIntent.getService(this, 1, stopIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.img_close, stop);

        Intent playIntent = new Intent(this, RadioService.class);
        // The play button sends the opposite of the current state, so it resumes when paused and
        // pauses otherwise.
        playIntent.putExtra("state", "pause".equals(playState) ? "play" : "pause");
        PendingIntent play = PendingIntent.getService(this, 2, playIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.img_play, play);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getPackageName());
        builder.setSmallIcon(R.drawable.ps_ic_audio_placeholder)    // set icon
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ps_ic_audio_placeholder))
                .setAutoCancel(true)        // can be cancelled
                .setVibrate(null)
                .setSound(null)
                .setLights(0, 0, 0)
                .setOnlyAlertOnce(false)
                .setCustomContentView(remoteViews);
        notification = builder.build();
        // Plain assignment replaces every flag the builder set, leaving only FLAG_NO_CLEAR.
        notification.flags = Notification.FLAG_NO_CLEAR;
        manager.notify(NOTICE_ID, notification);
    }

    /**
     * A true argument shows the playing icon and points the button at a pause command, and false
     * does the reverse. Reusing request code 2 replaces the intent that createNotification made.
     */
    private void updateNotification(boolean play) {
        if (notification != null) {
            notification.contentView.setImageViewResource(R.id.img_play, play ? R.drawable.ic_play : R.drawable.ic_pause);

            Intent playIntent = new Intent(this, RadioService.class);
            playIntent.putExtra("state", play ? "pause" : "play");
            PendingIntent service = PendingIntent.getService(this, 2, playIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            notification.contentView.setOnClickPendingIntent(R.id.img_play, service);

            manager.notify(NOTICE_ID, notification);
        }
    }

    private void showFloatWindow() {

        View view = LayoutInflater.from(this).inflate(R.layout.layout_radio_float, null);
        ImageView imgRadio = view.findViewById(R.id.img_radio);
        ImageView imgPlay = view.findViewById(R.id.img_play);
        ImageView imgClose = view.findViewById(R.id.img_close);


        // Posted so it runs after layout, when measured widths are known. The view is then shrunk
        // to a square of the image's width, so it starts collapsed.
        imgRadio.post(new Runnable() {
            @Override
            public void run() {
                // 保持圆形效果并记录原始大小
                viewWidth = view.getMeasuredWidth();
                radioWidth = imgRadio.getMeasuredWidth();
                view.setLayoutParams(new FrameLayout.LayoutParams(radioWidth, radioWidth));
            }
        });

        Log.i("TAG", "showFloatWindow: " + radioWidth);

        EasyFloat.with(this)
                .setTag(FLOAT_TAG)
                .setLayout(view)
                .setShowPattern(ShowPattern.ALL_TIME)
                .setGravity(Gravity.BOTTOM)
                .setSidePattern(SidePattern.LEFT)
                .show();

        //播放动画
        animator = ObjectAnimator.ofFloat(imgRadio, "rotation", 0.0F, 360.0F);
        // One full turn every 3.5 seconds, repeated forever. The field is replaced on each show,
        // and other methods pause, resume and cancel it according to playState.
        animator.setDuration(3500);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.start();

        //播放或暂停
        imgPlay.setOnClickListener(v -> {
            // The float button decides from playState and then sets it itself, keeping the
            // notification and listener in step.
            if ("pause".equals(playState)) {
                play();
                imgPlay.setImageResource(R.drawable.ic_play);
                animator.resume();

                playState = "play";
                updateNotification(true);
                RadioManager.getInstance().play();
            } else {
                animator.pause();
                pause();
                playState = "pause";
                imgPlay.setImageResource(R.drawable.ic_pause);
                updateNotification(false);
                RadioManager.getInstance().pause();
            }
        });
        // 停止播放
        imgClose.setOnClickListener(v -> {
            // Closing hides the window and releases the player, and the progress loop ends on its
            // next tick because the player is then null.
            updateNotification(false);
            EasyFloat.hide(FLOAT_TAG);
            close();
            RadioManager.getInstance().stop();
        });
        // 关闭或展开
        imgRadio.setOnClickListener(v -> {
            // A local animator, separate from the rotation animator field.
            ValueAnimator animator;
            if (isExpand) {
                // 收起
                animator = ValueAnimator.ofInt(viewWidth, radioWidth);
            } else {
                // 展开
                animator = ValueAnimator.ofInt(radioWidth, viewWidth);
            }
            // The flag flips before animating, so it describes the state the view is moving
            // toward.
            isExpand = !isExpand;
            animator.setInterpolator(new AccelerateInterpolator());
            animator.setDuration(500);
            animator.start();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    Log.i("=====", "onAnimationUpdate: " + value);
                    // Layout params are cast to the FrameLayout type set in the post above, and
                    // only the width changes; for example, a collapse runs from viewWidth down to
                    // radioWidth over 500 ms.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.width = value;
                    view.setLayoutParams(layoutParams);
                }
            });
        });
    }

    /**
     * Does nothing unless the window is shown. "pause" shows the pause icon and stops the
     * rotation, and any other state shows the play icon and resumes it.
     */
    private void updateFloatWindow() {
        if (EasyFloat.isShow(FLOAT_TAG)) {
            View view = EasyFloat.getFloatView(FLOAT_TAG);
            ImageView imgPlay = view.findViewById(R.id.img_play);
            if ("pause".equals(playState)) {
                imgPlay.setImageResource(R.drawable.ic_pause);
                animator.pause();
            } else {
                imgPlay.setImageResource(R.drawable.ic_play);
                animator.resume();
            }
        }
    }

    private void closeFloatWindow() {
        // 停止动画
        if (animator != null) {
            // Stops the rotation before the window is hidden; it is null until the window has been
            // shown once.
            animator.cancel();
        }
        if (EasyFloat.isShow(FLOAT_TAG)) {
            EasyFloat.hide(FLOAT_TAG);
        }
    }

}
