/*
 * Holds the fields of an access token as plain bean properties: a numeric eId, a ttl, a created
 * value kept as an unparsed string, and a string id.
 */
package alrelio.consumer.models.user;

public class AccessToken implements java.io.Serializable
{
    private int           eId;

    private int           ttl;
    private String        created;


    private String        id;

    public String getCreated()
    {
        return created;
    }

    public int getEId()
    {
        return eId;
    }

    public String getId()
    {
        return id;
    }

    public int getTtl()
    {
        return ttl;
    }

    public void setCreated(String created)
    {
        this.created = created;
    }

    /**
     * Writes eId, not the string id field, despite the parameter name.
     */
    public void setEId(int id)
    {
        this.eId = id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setTtl(int ttl)
    {
        this.ttl = ttl;
    }


}
