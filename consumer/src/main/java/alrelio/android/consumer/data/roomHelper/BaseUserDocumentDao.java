/*
 * Extends the user document DAO with two abstract operations: a lookup of documents by type
 * string, and deleteAll.
 */
package alrelio.android.consumer.data.roomHelper;

import java.util.List;

import alrelio.android.consumer.user.profile.documents.model.DocumentItem;

public abstract class BaseUserDocumentDao implements Daos.UserDocumentDao {

    public abstract List<DocumentItem> getDocumentsByType(String type);

    public abstract void deleteAll();

}
