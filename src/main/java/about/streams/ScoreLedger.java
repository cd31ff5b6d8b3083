package about.streams;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A table of at most size (name, score) entries, kept in descending score order.
 */
public
class ScoreLedger
{
    private String[] names;
    private int[] scores;
    private int nscores;

    public
    ScoreLedger (int size)
    {
        names = new String[size];
        scores = new int[size];
    }

    // When the table is full, the lowest score falls off, or the new one if it is the lowest.
    public
    void newScore (String name, int score)
    {
        if (nscores == names.length)
        {
            if (nscores == 0 || score <= scores[nscores - 1])
                return;
            nscores--;
        }
        // Lower scores move down one slot to make room; equal ones stay ahead of the new entry.
        int i = nscores++;
        while (i > 0 && scores[i - 1] < score)
        {
            names[i] = names[i - 1];
            scores[i] = scores[i - 1];
            i--;
        }
        names[i] = name;
        scores[i] = score;
    }

    // Writes the capacity, the entry count, then each entry's score and name, highest first.
    public
    void save (DataOutputStream dos) throws IOException
    {
        dos.writeInt(names.length);
        dos.writeInt(nscores);
        for (int i = 0; i < nscores; i++)
        {
            dos.writeInt(scores[i]);
            dos.writeUTF(names[i]);
        }
    }

    // Reads what save wrote, replacing the contents and the capacity.
    public
    void load (DataInputStream dis) throws IOException
    {
        int size = dis.readInt();
        names = new String[size];
        scores = new int[size];
        nscores = dis.readInt();
        for (int i = 0; i < nscores; i++)
        {
            scores[i] = dis.readInt();
            names[i] = dis.readUTF();
        }
    }

    public
    int size ()
    {
        return names.length;
    }

    public
    int nscores ()
    {
        return nscores;
    }

    public
    String name (int i)
    {
        return names[i];
    }

    public
    int score (int i)
    {
        return scores[i];
    }
}
