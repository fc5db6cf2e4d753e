/*
 * Applies an audio file as the system default ringtone, notification sound or alarm, and reads
 * back the title of the current default for a type. One lazily created instance shares state
 * across calls: the last activity, the last ring path and a single dialog fragment. settingDialog
 * shows that fragment with the path, and setRing closes it through hide after it sets a default.
 * Before doing anything else, setRing and getRings check whether the app may write system
 * settings. If it may not, they open the system permission screen for this package and make no
 * change.
 */
package com.draveno.alrtsad.utils;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.Toast;

import com.draveno.alrtsad.ui.RingSettingDialogFragment;

import java.io.File;

public class RingUtil {

    /**
     * Last activity passed to settingDialog or getRings; settingDialog takes its fragment manager
     * from it.
     */
    private Activity mContext;

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static RingUtil mRingUtil;

    /**
     * Created once with the singleton and reused for every call; whether it is attached to a
     * fragment manager is what settingDialog and hide test.
     */
    private RingSettingDialogFragment mRingSettingDialogFragment = new RingSettingDialogFragment();

    //铃声类型
    public static final int RINGTONES = 0; //系统铃声设置
    public static final int NOTIFICATIONS = 1; //系统通知提醒设置
    public static final int ALARMS = 2; //系统报警铃声设置
    /**
     * Any type other than 0, 1 or 2 falls into the default branches: setRing sets all three types,
     * and getRings reads TYPE_ALL.
     */
    public static final int ALL = 3; //设置到以上所有

    /**
     * Set by settingDialog and replaced by every setRing call with a non-null path; settingDialog
     * passes it to the dialog under "path".
     */
    private String mRingPath; //要设置的铃声的路径

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static RingUtil getInstance() {

        if (mRingUtil == null) {
            synchronized (RingUtil.class) {
                if (mRingUtil == null) {

                    mRingUtil = new RingUtil();
                }
            }
        }

        return mRingUtil;
    }


    public void settingDialog(Activity activity, String ringPath){

        // While the dialog is shown, or about to be, it has a FragmentManager and takes neither
        // new arguments nor a second show, so a call then is dropped.
        if (mRingSettingDialogFragment.getFragmentManager() != null) {
            return;
        }

        mContext = activity;

        mRingPath = ringPath;

        if (mRingSettingDialogFragment != null) {
            Bundle bundle = new Bundle();
            bundle.putString("path", mRingPath);

            mRingSettingDialogFragment.setArguments(bundle);

            // Uses the activity's framework fragment manager and tags the dialog with its own
            // class name.
            mRingSettingDialogFragment.show(mContext.getFragmentManager(), RingSettingDialogFragment.class.getName());
        }
    }


    /**
     * @param path 文件路径
     * @param type 铃声类型
     */
    public void setRing(Context context, int type, String path) {

        // Without the permission nothing is set: the user is sent to the settings screen, and
        // setRing has to be called again once access is granted.
        if (!getWriteSetting(context)) {

            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);

            intent.setData(Uri.parse("package:" + context.getPackageName()));

            // A context that is not an Activity can start an activity only with
            // FLAG_ACTIVITY_NEW_TASK, and any Context may be passed here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } else {
            // A null path and a file that does not exist give the same "file not found" toast and
            // leave the dialog open, since hide is not reached.
            if (path != null) {
                mRingPath = path;
                File ringsrc = new File(mRingPath);

                ContentValues content = new ContentValues();
                //如果文件存在
                if (ringsrc.exists()) {
                    // Each branch inserts a MediaStore audio row for the file, flagged for one use
                    // only, or takes the row the store already has for the file. It then makes that
                    // row's URI the system default for the matching type.
                    switch (type) {
                        case RINGTONES:
                            //设置系统来电铃声
                            content.put(MediaStore.MediaColumns.DATA, ringsrc.getAbsolutePath());
                            content.put(MediaStore.MediaColumns.TITLE, ringsrc.getName());
                            content.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
                            content.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                            content.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                            content.put(MediaStore.Audio.Media.IS_ALARM, false);
                            content.put(MediaStore.Audio.Media.IS_MUSIC, false);

                            // getContentUriForPath chooses the internal or external audio table
                            // from the file's path, and insertRing adds the row to that table or
                            // finds the row already there.
                            Uri uri = MediaStore.Audio.Media.getContentUriForPath(ringsrc
                                    .getAbsolutePath());
                            RingtoneManager.setActualDefaultRingtoneUri(context,
                                    RingtoneManager.TYPE_RINGTONE,
                                    insertRing(context, uri, content));

                            // The dialog is closed only after the default has been set and the
                            // toast shown.
                            ToastUtil.toast(context, "设置来电铃声成功！");

                            hide();
                            break;
                        case NOTIFICATIONS:
                            // 设置系统通知提醒铃声
                            content.put(MediaStore.MediaColumns.DATA, ringsrc.getAbsolutePath());
                            content.put(MediaStore.MediaColumns.TITLE, ringsrc.getName());
                            content.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
                            content.put(MediaStore.Audio.Media.IS_RINGTONE, false);
                            content.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                            content.put(MediaStore.Audio.Media.IS_ALARM, false);
                            content.put(MediaStore.Audio.Media.IS_MUSIC, false);

                            Uri uri1 = MediaStore.Audio.Media.getContentUriForPath(ringsrc
                                    .getAbsolutePath());
                            RingtoneManager.setActualDefaultRingtoneUri(context,
                                    RingtoneManager.TYPE_NOTIFICATION,
                                    insertRing(context, uri1, content));

                            ToastUtil.toast(context, "设置通知铃声成功！");
                            hide();
                            break;
                        case ALARMS:
                            //设置系统警报铃声
                            content.put(MediaStore.MediaColumns.DATA, ringsrc.getAbsolutePath());
                            content.put(MediaStore.MediaColumns.TITLE, ringsrc.getName());
                            content.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
                            content.put(MediaStore.Audio.Media.IS_RINGTONE, false);
                            content.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                            content.put(MediaStore.Audio.Media.IS_ALARM, true);
                            content.put(MediaStore.Audio.Media.IS_MUSIC, false);

                            Uri uri2 = MediaStore.Audio.Media
                                    .getContentUriForPath(ringsrc.getAbsolutePath());
                            RingtoneManager.setActualDefaultRingtoneUri(context,
                                    RingtoneManager.TYPE_ALARM,
                                    insertRing(context, uri2, content));

                            ToastUtil.toast(context, "设置闹钟铃声成功！");

                            hide();
                            break;
                        // All three flags are set, and the one row becomes the default of each
                        // type, since TYPE_ALL sets the phone ringtone alone.
                        default:
                            //设置所有铃声
                            content.put(MediaStore.MediaColumns.DATA, ringsrc.getAbsolutePath());
                            content.put(MediaStore.MediaColumns.TITLE, ringsrc.getName());
                            content.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");

                            content.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                            content.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                            content.put(MediaStore.Audio.Media.IS_ALARM, true);
                            content.put(MediaStore.Audio.Media.IS_MUSIC, false);

                            Uri uri3 = MediaStore.Audio.Media
                                    .getContentUriForPath(ringsrc.getAbsolutePath());
                            // One row carries all three flags and is inserted once, and its URI is
                            // reused for the three separate default types below.
                            Uri allRing = insertRing(context, uri3, content);
                            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, allRing);
                            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION, allRing);
                            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, allRing);

                            ToastUtil.toast(context, "设置所有铃声成功！");

                            hide();
                            break;
                    }

                } else {
                    Toast.makeText(context, "文件不存在！", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "文件不存在！", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Returns the title of the current default sound for the given type, or "" when activity is
     * null or write access is missing. It also returns "" when no Ringtone can be built for the
     * default URI; any type other than 0, 1 or 2 reads TYPE_ALL.
     */
    public String getRings(Activity activity, int ring){

        if (activity == null) return "";


        // Stored in the shared field, so a later settingDialog call with another activity replaces
        // it.
        mContext = activity;

        if (!getWriteSetting(mContext)){

            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);

            intent.setData(Uri.parse("package:" + mContext.getPackageName()));

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            // The caller gets "" here even though a default may be set; the settings screen has
            // just been opened for the user.
            return "";

        }else{

            String title = "";

            switch (ring){

                case RINGTONES:

                    Uri ringUri = RingtoneManager.getActualDefaultRingtoneUri(mContext,
                            RingtoneManager.TYPE_RINGTONE);
                    Ringtone ringtone = RingtoneManager.getRingtone(mContext, ringUri);

                    if (ringtone != null) {
                        title = ringtone.getTitle(mContext);
                    }
                    break;

                case NOTIFICATIONS:

                    Uri notificationUri = RingtoneManager.getActualDefaultRingtoneUri(mContext,
                            RingtoneManager.TYPE_NOTIFICATION);
                    Ringtone notificationRingtone = RingtoneManager.getRingtone(mContext, notificationUri);

                    if (notificationRingtone != null) {
                        title = notificationRingtone.getTitle(mContext);
                    }
                    break;

                case ALARMS:

                    Uri alarmUri = RingtoneManager.getActualDefaultRingtoneUri(mContext,
                            RingtoneManager.TYPE_ALARM);

                    Ringtone alarmRingtone = RingtoneManager.getRingtone(mContext, alarmUri);

                    if (alarmRingtone != null) {
                        title = alarmRingtone.getTitle(mContext);
                    }
                    break;

                default:

                    Uri allUri = RingtoneManager.getActualDefaultRingtoneUri(mContext,
                            RingtoneManager.TYPE_ALL);

                    Ringtone allRingtone = RingtoneManager.getRingtone(mContext, allUri);

                    if (allRingtone != null) {
                        title = allRingtone.getTitle(mContext);
                    }
                    break;
            }

            // title is still "" unless the chosen branch produced a Ringtone.
            return title;
        }
    }

    /**
     * The media row inserted for the file, or, when the media store already holds a row for its
     * path and so inserts none, that row.
     */
    private Uri insertRing(Context context, Uri table, ContentValues content) {
        Uri ring = context.getContentResolver().insert(table, content);
        if (ring == null) {
            // The lookup matches on the DATA column with the absolute path stored in content. For
            // example, if the row with id 42 holds that path, the result is the table URI with
            // "/42" appended.
            Cursor cursor = context.getContentResolver().query(table, new String[]{MediaStore.MediaColumns._ID},
                    MediaStore.MediaColumns.DATA + "=?", new String[]{content.getAsString(MediaStore.MediaColumns.DATA)}, null);
            if (cursor != null) {
                // If no row matches, ring stays null and null is returned; if several match, the
                // first one the cursor returns is used.
                if (cursor.moveToFirst()) {
                    ring = ContentUris.withAppendedId(table, cursor.getLong(0));
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return ring;
    }

    private void hide(){

        // After a recreation the activity shows a restored copy of the dialog, and this one, no
        // longer attached, has nothing to close.
        if (mRingSettingDialogFragment != null && mRingSettingDialogFragment.getFragmentManager() != null){
            mRingSettingDialogFragment.dismiss();
        }
    }

    /**
     * Before Android M (API 23), permission to write system settings comes from the manifest at
     * install time, so true is returned. From M on, Settings.System.canWrite reports whether the
     * user has granted it.
     */
    private boolean getWriteSetting(Context context){

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.System.canWrite(context);
        } else {
            return true;
        }
    }

}
