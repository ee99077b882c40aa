package cat.gencat.justicia.tta.ejb;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * El servei respon des del contenidor, per la vista EJB 2 i per la interfície de negoci.
 */
public class TTAServeisExternsArrencadaTest {

    @Test
    public void testRespondPerLesDuesVistes() throws Exception {
        assertEquals("TTAServeisExternsEJB", Contenidor.ejb2().test());
        assertEquals("TTAServeisExternsEJB", Contenidor.ejb3().test());
    }
}
