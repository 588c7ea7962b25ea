/*
 * Replaces the documents stored for one product: the rows returned by getProductDocs are deleted
 * one by one, then the new list is written with insertAll.
 */
package alrelio.android.consumer.data.roomHelper;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.ownership.models.ConsumerProductDoc;

public abstract class ConsumerProductDocDaoBase implements Daos.ProductDocumentDao {

    public abstract  void  deleteAll();
    public abstract List<ConsumerProductDoc> getProductDocs(int productId);

    public void replaceProductDocs( ArrayList<ConsumerProductDoc> docs, int productID){

        // A null list leaves the existing documents untouched, while an empty list deletes them
        // all and inserts nothing.
        if(docs!= null) {

            List<ConsumerProductDoc> existingDocs = getProductDocs(productID);
            if (existingDocs != null) {
                for (ConsumerProductDoc doc : existingDocs) {
                    delete(doc);
                }
            }

            this.insertAll(docs);
        }
    }


}
