package common.telelitew.ui.dialog.ultils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.Telephony;

import common.telelitew.ui.dialog.model.ShareType;
import common.telelitew.util.MyToastUtils;
import common.telelitew.view.R;

import java.io.File;
import java.util.Date;
import java.util.List;

public class ShareUtils {

    public static final String HIDDEN_PREFIX = ".";

    /**
     * Only MIME_TYPE_TEXT is special to the share methods: it makes pathOrText the message, while
     * any other type makes it a file path.
     */
    public final static String MIME_TYPE_APP = "application/*";
    public final static String MIME_TYPE_AUDIO = "audio/*";
    public final static String MIME_TYPE_IMAGE = "image/*";
    public final static String MIME_TYPE_TEXT = "text/plain";
    public final static String MIME_TYPE_VIDEO = "video/*";
    /**
     * Context captured by the first getInstance call; every later call reuses it, whatever context
     * that call passes.
     */
    private Context context;
    private static ShareUtils instance;

    /**
     * Creates the instance on first use only; for example, getInstance(a) then getInstance(b) both
     * return an object bound to a.
     */
    public static ShareUtils getInstance(Context context) {
        if (instance == null)
            instance = new ShareUtils(context);
        return instance;
    }

    private ShareUtils(Context context) {
        this.context = context;


    }


    /**
     * Calls equals on mimeType, so it must be non-null; in file mode the text extra is a fixed
     * placeholder sentence, not the share title.
     */
    public void shareFacebook(String mimeType, String pathOrText) {
        disableExposure();
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType(mimeType);

            if (mimeType.equals(MIME_TYPE_TEXT)) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, pathOrText);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_title));
            } else {
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(pathOrText)));
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Some text you would like to share...");
            }
            // Sent straight to this one package (a chooser would always start, even with the app
            // missing). If startActivity throws ActivityNotFoundException, a toast asks for the
            // app instead.
            shareIntent.setPackage("com.facebook.katana");
            context.startActivity(shareIntent);
        } catch (android.content.ActivityNotFoundException ex) {
            ex.printStackTrace();
            MyToastUtils.getInstance(context).showToast("Please install Facebook app to use this function!");
        }
    }

    /**
     * Same steps as shareFacebook, with a different target package and toast wording.
     */
    public void shareWhatsapp(String mimeType, String pathOrText) {
        disableExposure();
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType(mimeType);

            if (mimeType.equals(MIME_TYPE_TEXT)) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, pathOrText);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_title));
            } else {
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(pathOrText)));
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Some text you would like to share...");
            }
            shareIntent.setPackage("com.whatsapp");
            context.startActivity(shareIntent);
        } catch (android.content.ActivityNotFoundException ex) {
            ex.printStackTrace();
            MyToastUtils.getInstance(context).showToast("Please install Whatsapp app to use this function!");
        }
    }

    /**
     * Same steps again for a third fixed package; if nothing resolves, only a toast is shown.
     */
    public void shareInstagram(String mimeType, String pathOrText) {
        disableExposure();
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType(mimeType);

            if (mimeType.equals(MIME_TYPE_TEXT)) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, pathOrText);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_title));
            } else {
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(pathOrText)));
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Some text you would like to share...");
            }
            shareIntent.setPackage("com.instagram.android");
            context.startActivity(shareIntent);
        } catch (android.content.ActivityNotFoundException ex) {
            ex.printStackTrace();
            MyToastUtils.getInstance(context).showToast("Please install Instagram app to use this function!");
        }
    }

    /**
     * Asks the platform which package the user has set as the default SMS app, so shareSMS targets
     * that app rather than a hard-coded one.
     */
    private String getDefaultSmsPackage(Context context) {
        return Telephony.Sms.getDefaultSmsPackage(context);
    }

    // Reflectively turns off the crash on sharing file:// URIs
    public void disableExposure() {
        try {
            // getMethod looks up the public method by name, and invoke(null) calls it as a static
            // method; if the lookup or the call throws, the exception is only printed and the
            // caller goes on sharing.
            StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void shareSMS(String mimeType, String pathOrText) {
        disableExposure();
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setPackage(getDefaultSmsPackage(context));

            String title = context.getString(R.string.share_title);
            // The time parameter is the current epoch time in whole seconds: getTime() returns
            // milliseconds and integer division by 1000 truncates, so 1,234,999 ms gives 1234.
            String linkApp = String.format("https://play.google.com/store/apps/details?id=%s&time=%s", context.getPackageName(), (new Date().getTime() / 1000L) + "");
            // Messaging apps read "sms_body" as the message text: the caller's text for plain text,
            // the app's link otherwise.
            if (mimeType.equals(MIME_TYPE_TEXT)) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, pathOrText);
                shareIntent.putExtra("sms_body", pathOrText);
            } else {
                // For files, both text extras become "Created by <share_title> :<store link>", and
                // the stream carries the file itself.
                shareIntent.putExtra("sms_body", "Created by " + title + " :" + linkApp);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Created by " + title + " :" + linkApp);
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(pathOrText)));
            }
            shareIntent.setType(mimeType);
            // NEW_TASK lets startActivity succeed when the held Context is not an Activity, such
            // as an application context.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(shareIntent);
        } catch (android.content.ActivityNotFoundException ex) {
            ex.printStackTrace();
            MyToastUtils.getInstance(context).showToast("Please install SMS app to use this function!");
        }
    }

    /**
     * Unlike the first three methods, file mode here sends the "Created by" line with the store
     * link instead of a placeholder sentence.
     */
    public void shareTwitter(String mimeType, String pathOrText) {
        disableExposure();
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setPackage("com.twitter.android");

            String title = context.getString(R.string.share_title);

            if (mimeType.equals(MIME_TYPE_TEXT)) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, pathOrText);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_title));
            } else {
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Created by " + title + " :"
                        + String.format("https://play.google.com/store/apps/details?id=%s&time=%s", context.getPackageName(), (new Date().getTime() / 1000L) + ""));
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(pathOrText)));
            }
            shareIntent.setType(mimeType);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(shareIntent);
        } catch (android.content.ActivityNotFoundException ex) {
            ex.printStackTrace();
            MyToastUtils.getInstance(context).showToast("Please install Twitter to use this function!");
        }
    }

    /**
     * Same build as shareTwitter, with another fixed package and toast.
     */
    public void shareGooglePlus(String mimeType, String pathOrText) {
        disableExposure();
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setPackage("com.google.android.apps.plus");

            String title = context.getString(R.string.share_title);

            if (mimeType.equals(MIME_TYPE_TEXT)) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, pathOrText);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_title));
            } else {
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Created by " + title + " :"
                        + String.format("https://play.google.com/store/apps/details?id=%s&time=%s", context.getPackageName(), (new Date().getTime() / 1000L) + ""));
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(pathOrText)));
            }
            shareIntent.setType(mimeType);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(shareIntent);
        } catch (android.content.ActivityNotFoundException ex) {
            ex.printStackTrace();
            MyToastUtils.getInstance(context).showToast("Please install Google+ to use this function!");
        }
    }

    /**
     * Same flow as shareTwitter; the MIME parameter is named type here but plays the same role.
     */
    public void shareEmail(String type, String pathOrText) {
        disableExposure();
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setPackage("com.google.android.gm");

            String title = context.getString(R.string.share_title);

            if (type.equals(MIME_TYPE_TEXT)) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, pathOrText);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_title));
            } else {
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Created by " + title + " :"
                        + String.format("https://play.google.com/store/apps/details?id=%s&time=%s", context.getPackageName(), (new Date().getTime() / 1000L) + ""));
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(pathOrText)));
            }
            shareIntent.setType(type);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(shareIntent);
        } catch (android.content.ActivityNotFoundException ex) {
            ex.printStackTrace();
            MyToastUtils.getInstance(context).showToast("Please install Gmail to use this function!");
        }
    }

    /**
     * Same flow once more; only the target package and the toast text differ.
     */
    public void shareMessages(String mimeType, String pathOrText) {
        disableExposure();
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setPackage("com.facebook.orca");

            String title = context.getString(R.string.share_title);

            if (mimeType.equals(MIME_TYPE_TEXT)) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, pathOrText);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_title));
            } else {
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Created by " + title + " :"
                        + String.format("https://play.google.com/store/apps/details?id=%s&time=%s", context.getPackageName(), (new Date().getTime() / 1000L) + ""));
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(pathOrText)));
            }
            shareIntent.setType(mimeType);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(shareIntent);
        } catch (android.content.ActivityNotFoundException ex) {
            ex.printStackTrace();
            MyToastUtils.getInstance(context).showToast("Please install FB Messenger to use this function!");
        }
    }

    /**
     * IMAGE, AUDIO and VIDEO map to their wildcard MIME types; every other ShareType falls to
     * text/plain, which makes shareImageAndText send the path string itself as the message.
     */
    private static String checkType(ShareType type) {
        switch (type) {
            case IMAGE:
                return MIME_TYPE_IMAGE;
            case AUDIO:
                return MIME_TYPE_AUDIO;
            case VIDEO:
                return MIME_TYPE_VIDEO;
            default:
                return MIME_TYPE_TEXT;
        }
    }

    /**
     * The subject is share_title and the text is a fresh store link; for text types the link goes
     * unused, because pathOrText becomes the message.
     */
    public void shareMore(ShareType type, String path) {
        String linkApp = String.format("https://play.google.com/store/apps/details?id=%s&time=%s", context.getPackageName(), (new Date().getTime() / 1000L) + "");
        this.shareImageAndText(checkType(type), path, context.getString(R.string.share_title), linkApp);
    }

    /**
     * Unlike the per-app methods, no package is pinned, so the user picks the target from the
     * chooser.
     */
    public void shareImageAndText(String type, String pathOrText, String subject, String text) {
        // Installs an empty VM policy, which drops every VM check at once, including the file-URI
        // check that the other methods turn off by reflection.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        try {
            File file = null;
            if (!type.equals(MIME_TYPE_TEXT))
                file = new File(pathOrText);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType(type);

            if (file != null) {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                intent.putExtra(Intent.EXTRA_TEXT, text);
            } else {
                intent.putExtra(Intent.EXTRA_TEXT, pathOrText);
                intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_title));
            }

            // Overwrites the subject set in the text branch, so the subject argument always wins.
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);

            // Flags 0 asks for all activities that can take this intent; an empty list means
            // nothing on the device can receive the share.
            List<ResolveInfo> resInfos = context.getPackageManager().queryIntentActivities(intent, 0);
            if (resInfos.size() > 0) {
                context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.share_title)));
            } else {
                // With no receiver, the user is sent to this app's own store page instead.
                showDetailApp(context.getPackageName());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Tries the store app's market: scheme first; if starting it throws, for example because no
     * store app is installed, it retries with the web store page for the same package, using the
     * same seconds-based time parameter.
     */
    public void showDetailApp(String appPackageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName + "&time=" + new Date().getTime() / 1000L)));
        } catch (Exception e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://play.google.com/store/apps/details?id=%s&time=%s", appPackageName, (new Date().getTime() / 1000L) + ""))));
        }
    }

}
