/*
 * Looks up an AttachmentSupport by its ObjectManager handle and returns its attachment serialised
 * to JSON, so the caller gets the attachment's data as a string rather than another handle.
 */
package galnofen.bridge;

import galnofen.android.Attachment;
import galnofen.android.AttachmentSupport;
import galnofen.bridgehelper.JsonHelper;
import galnofen.bridgehelper.ObjectManager;

public class AttachmentSupportBridge {
    /* Interface functions */
    public static String getAttachment___Attachment( int objHash){
        AttachmentSupport object = (AttachmentSupport) (ObjectManager.getInstance().getObject(objHash));
        assert(object != null);
        Attachment attachment = object.getAttachment();
        return JsonHelper.toJson(attachment);
    }

}
