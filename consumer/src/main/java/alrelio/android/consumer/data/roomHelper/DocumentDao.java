/*
 * Abstract DAO that adds a full read and a full delete of DocumentGroup rows to Daos.DocumentDao.
 */
package alrelio.android.consumer.data.roomHelper;

import java.util.List;

import alrelio.android.consumer.user.profile.documents.model.DocumentGroup;

public abstract class DocumentDao implements Daos.DocumentDao {

    public abstract List<DocumentGroup> getAll();

    public abstract void deleteAll();
}
