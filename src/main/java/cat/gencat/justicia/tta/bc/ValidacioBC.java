package cat.gencat.justicia.tta.bc;

import cat.gencat.justicia.tta.model.documents.FitxersAnnexosDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ConsultaProcedimentsNigDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.PeticioDadesAplicacioDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ValidaExisteixSollicitudRetornDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ValidacioRetornDomainModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * Validacions del servei: aplicació client, dades d'entrada i fitxers annexos; i registre
 * d'accessos i d'auditoria.
 */
@Service
public class ValidacioBC {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Value("${tta.annexos.path}")
    private String pathAnnexos;

    /**
     * Comprova que l'aplicació client està registrada i activa, que té permís per al servei i que
     * el servei respon en l'idioma demanat. Una aplicació desconeguda retorna -3.
     */
    public ValidacioRetornDomainModel validarAplicacio(PeticioDadesAplicacioDomainModel dadesApp, String servei, String idioma) {
        List<Boolean> actiu = jdbcTemplate.queryForList("SELECT ACTIU FROM TTATB_APLICACIO WHERE CODI_CLIENT = ?",
                Boolean.class, dadesApp.getCodiClient());
        if (actiu.isEmpty()) {
            return retorn(-3, "Aplicació client desconeguda",
                    "L'aplicació client " + dadesApp.getCodiClient() + " no està registrada");
        }
        if (!actiu.get(0)) {
            return retorn(-8, "Aplicació client inactiva", "L'aplicació client " + dadesApp.getCodiClient() + " no està activa");
        }
        if (compta("SELECT COUNT(*) FROM TTATB_APLICACIO_SERVEI WHERE CODI_CLIENT = ? AND CODI_SERVEI = ?",
                dadesApp.getCodiClient(), servei) == 0) {
            return retorn(-8, "Servei no permès",
                    "L'aplicació client " + dadesApp.getCodiClient() + " no té permís per al servei " + servei);
        }
        if (compta("SELECT COUNT(*) FROM TTATB_IDIOMA WHERE CODI_IDIOMA = ?", idioma) == 0) {
            return retorn(-8, "Idioma no admès", "El servei " + servei + " no respon en l'idioma " + idioma);
        }
        return retorn(0, null, null);
    }

    /**
     * Registra la crida i el seu codi de retorn a l'històric d'accessos del client.
     */
    public void modificaHistoricAcces(int codiRetorn, String codiClient, String servei) {
        jdbcTemplate.update("INSERT INTO TTATB_HISTORIC_ACCES (CODI_CLIENT, CODI_SERVEI, CODI_RETORN, DATA_ACCES) "
                + "VALUES (?, ?, ?, CURRENT_TIMESTAMP)", codiClient, servei, codiRetorn);
    }

    /**
     * Reescriu la resposta de la darrera crida auditada del client.
     */
    public void modificaAuditoriaCridesServeis(String codiClient, String xmlResposta) {
        jdbcTemplate.update("UPDATE TTATB_AUDITORIA_CRIDES SET XML_RESPOSTA = ? WHERE ID = "
                + "(SELECT MAX(ID) FROM TTATB_AUDITORIA_CRIDES WHERE CODI_CLIENT = ?)", xmlResposta, codiClient);
    }

    /**
     * L'òrgan, el número i l'any del procediment han de ser presents i numèrics (l'any, de quatre
     * xifres).
     */
    public ValidacioRetornDomainModel validarEntradaLlistatProcedimentsNIG(ConsultaProcedimentsNigDomainModel dades) {
        List<String> errors = new ArrayList<>();
        if (!StringUtils.isNumeric(dades.getCodiOrgan()) || dades.getCodiOrgan().length() > 10) {
            errors.add("El codi d'òrgan ha de ser numèric");
        }
        if (!StringUtils.isNumeric(dades.getNumProcediment()) || dades.getNumProcediment().length() > 10) {
            errors.add("El número de procediment ha de ser numèric");
        }
        if (!StringUtils.isNumeric(dades.getAnyProcediment()) || dades.getAnyProcediment().length() != 4) {
            errors.add("L'any del procediment ha de tenir quatre xifres");
        }
        return errors.isEmpty() ? retorn(0, null, null) : retorn(-8, "Dades d'entrada incorrectes", String.join(". ", errors));
    }

    /**
     * Valida els annexos que s'afegiran a una sol·licitud existent: tipus de document admès per
     * la jurisdicció de la sol·licitud, nom del fitxer i identificador no repetit. Retorna la
     * carpeta on desar els annexos, o els errors.
     */
    public ValidaExisteixSollicitudRetornDomainModel validaFitxers(String numSollicitud, List<FitxersAnnexosDomainModel> annexos) {
        ValidaExisteixSollicitudRetornDomainModel resultat = new ValidaExisteixSollicitudRetornDomainModel();
        List<Map<String, Object>> sollicitud = jdbcTemplate.queryForList("SELECT S.ID, G.ID_GRUP_JURISDIC FROM TTATB_SOLLICITUD S "
                + "LEFT JOIN TTATB_GRUP_JURISDIC G ON G.CODI_JURISDICCIO = S.CODI_JURISDICCIO WHERE S.NUM_SOLLICITUD_REMOTA = ?", numSollicitud);
        if (sollicitud.isEmpty()) {
            resultat.setValidacioRetorn(retorn(-3, "Sol·licitud inexistent", "No existeix la sol·licitud " + numSollicitud));
            return resultat;
        }
        Long idSollicitud = (Long) sollicitud.get(0).get("ID");
        Set<String> idsFitxers = idsFitxersDesats(idSollicitud);
        List<String> errors = new ArrayList<>();
        if (annexos != null) {
            for (int i = 0; i < annexos.size(); i++) {
                FitxersAnnexosDomainModel annex = annexos.get(i);
                validarAnnex((Long) sollicitud.get(0).get("ID_GRUP_JURISDIC"), annex.getIdTipusDocument(), annex.getIdFitxerBolcat(),
                        annex.getNomFitxer(), idsFitxers, errors, i + 1);
            }
        }
        if (errors.isEmpty()) {
            resultat.setValidacioRetorn(retorn(0, null, null));
            resultat.setPathAnnexos(carpetaAnnexos(idSollicitud));
        } else {
            resultat.setValidacioRetorn(retorn(-8, "Error de validació dels annexos", "Els annexos tenen " + errors.size() + " errors"));
            resultat.setLlistatErrorsValidacio(errors);
        }
        return resultat;
    }

    /**
     * Valida un annex: el tipus de document l'ha d'admetre el grup de jurisdiccions, el nom és
     * obligatori i l'identificador no es pot repetir (idsFitxers recull els ja vistos).
     */
    void validarAnnex(Long idGrupJurisdic, long idTipusDocument, String idFitxer, String nomFitxer, Set<String> idsFitxers,
            List<String> errors, int posicio) {
        if (idGrupJurisdic == null || compta("SELECT COUNT(*) FROM TTATB_GRUP_JURISDIC_DOCUMENT WHERE ID_GRUP_JURISDIC = ? "
                + "AND ID_TIPUS_DOCUMENT = ?", idGrupJurisdic, idTipusDocument) == 0) {
            errors.add("Annex " + posicio + ": el tipus de document " + idTipusDocument + " no s'admet per a la jurisdicció de la sol·licitud");
        }
        if (StringUtils.isBlank(nomFitxer)) {
            errors.add("Annex " + posicio + ": falta el nom del fitxer");
        }
        if (StringUtils.isBlank(idFitxer) || !idsFitxers.add(idFitxer.toUpperCase())) {
            errors.add("Annex " + posicio + ": falta l'identificador del fitxer o està repetit");
        }
    }

    /**
     * Identificadors (en majúscules) dels annexos ja desats d'una sol·licitud.
     */
    Set<String> idsFitxersDesats(Long idSollicitud) {
        return new HashSet<>(jdbcTemplate.queryForList("SELECT UPPER(ID_FITXER_BOLCAT) FROM TTATB_SOLLICITUD_FITXER_ANNEX "
                + "WHERE ID_SOLLICITUD = ?", String.class, idSollicitud));
    }

    /**
     * Carpeta on l'aplicació client desa els fitxers annexos d'una sol·licitud.
     */
    String carpetaAnnexos(Long idSollicitud) {
        return pathAnnexos + "/" + idSollicitud;
    }

    static ValidacioRetornDomainModel retorn(int codiRetorn, String descRetorn, String msgRetorn) {
        ValidacioRetornDomainModel retorn = new ValidacioRetornDomainModel();
        retorn.setCodiRetorn(codiRetorn);
        retorn.setDescRetorn(descRetorn);
        retorn.setMsgRetorn(msgRetorn);
        return retorn;
    }

    private int compta(String sql, Object... parametres) {
        return jdbcTemplate.queryForObject(sql, Integer.class, parametres);
    }
}
