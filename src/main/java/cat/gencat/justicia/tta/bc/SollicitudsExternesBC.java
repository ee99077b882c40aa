/*
 * Handles requests sent by external client applications. It validates and stores new requests with
 * their parties, collaborators, links between them and attached files, completes pending
 * attachments, adds data to existing requests, answers status and delivery queries, reads master
 * tables and procedures, deletes requests and records service calls for audit. All storage goes
 * through the JdbcTemplate with hand-written SQL, and ValidacioBC supplies the attachment checks,
 * the stored file ids and the attachment folder. Writing methods first collect validation messages
 * in a list and only then insert, and key strings built from identifiers or names link parties and
 * collaborators to relation rows. A request created with files still to send stays in
 * PENDENT_ANNEXOS until altaAnnexosSollicitud receives matching files and marks it PRESENTADA.
 */
package cat.gencat.justicia.tta.bc;

import static cat.gencat.justicia.tta.bc.ValidacioBC.retorn;

import cat.gencat.justicia.tta.model.collaborador.ServeiDadesCollaboradorDomainModel;
import cat.gencat.justicia.tta.model.documents.DadesDocumentDomainModel;
import cat.gencat.justicia.tta.model.documents.FitxersAnnexosDomainModel;
import cat.gencat.justicia.tta.model.documents.ServeiFitxersAnnexosDomainModel;
import cat.gencat.justicia.tta.model.entity.Ttatbadreca;
import cat.gencat.justicia.tta.model.entity.Ttatbcollaborador;
import cat.gencat.justicia.tta.model.entity.TtatbcollaboradorAdreca;
import cat.gencat.justicia.tta.model.entity.TtatbgrupJurisdicDocument;
import cat.gencat.justicia.tta.model.entity.TtatbgrupJurisdicDocumentId;
import cat.gencat.justicia.tta.model.entity.Ttatbintervinent;
import cat.gencat.justicia.tta.model.entity.TtatbintervinentAdreca;
import cat.gencat.justicia.tta.model.entity.TtatbintervinentCollaborador;
import cat.gencat.justicia.tta.model.entity.TtatbintervinentFisic;
import cat.gencat.justicia.tta.model.entity.TtatbintervinentJuridic;
import cat.gencat.justicia.tta.model.entity.TtatbsollicitudFitxerAnnex;
import cat.gencat.justicia.tta.model.intervinents.ServeiAdrecaDomainModel;
import cat.gencat.justicia.tta.model.intervinents.ServeiDadesIntervinentCollaboradorDomainModel;
import cat.gencat.justicia.tta.model.intervinents.ServeiDadesIntervinentDomainModel;
import cat.gencat.justicia.tta.model.intervinents.ServeiIntervinentFisicDomainModel;
import cat.gencat.justicia.tta.model.intervinents.ServeiIntervinentJuridicDomainModel;
import cat.gencat.justicia.tta.model.sollicitant.SollicitantDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.CatalegDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ConsultaDadesSollicitudDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ConsultaDadesSollicitudRetornDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ConsultaEstatSollicitudDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ConsultaLliuramentSollicitudDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ConsultaLliuramentSollicitudRetornDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ConsultaProcedimentsNigDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.DadesLliuramentDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.DadesSollicitudAnnexosDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.DadesSollicitudPresentadaDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.DadesTMEDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.DadesTMERetornDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.IncoacioDestiDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.LlistatProcedimentRetornDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.RebuigRegistreDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.RetornAltaSollicitudDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ServeiAfegirDadesSollicitudDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ServeiAfegirDadesSollicitudRetornDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ServeiAltaSollicitudDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ServeiAltaSollicitudRetornDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ValidaExisteixSollicitudDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ValidaExisteixSollicitudRetornDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ValidacioRegistreDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ValidacioRetornDomainModel;
import cat.gencat.justicia.tta.util.TTAUtil;
import cat.gencat.justicia.utils.exception.JusticiaBusinessException;
import cat.gencat.justicia.utils.logger.JusticiaLogger;
import cat.gencat.justicia.utils.model.domain.ClauValorDomainModel;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Sol·licituds externes: alta, annexos, dades afegides, consultes i esborrat; taules mestres,
 * procediments per NIG i auditoria de crides.
 */
@Service
public class SollicitudsExternesBC {

    /**
     * Status stored in CODI_ESTAT while a non-MTOM request still waits for its attachment files;
     * altaAnnexosSollicitud accepts only requests in this status.
     */
    private static final String ESTAT_PENDENT_ANNEXOS = "PENDENT_ANNEXOS";

    /**
     * Status of a request that needs nothing more: set at creation when no files are pending, or
     * by altaAnnexosSollicitud once the files arrive.
     */
    private static final String ESTAT_PRESENTADA = "PRESENTADA";

    /**
     * Section outcomes returned by inserirAfegirDadesSollicitud through estat: AFEGIDA when the
     * section had no errors and was written, REBUTJADA otherwise.
     */
    private static final String SECCIO_AFEGIDA = "AFEGIDA";

    private static final String SECCIO_REBUTJADA = "REBUTJADA";

    /**
     * Runs every SQL statement of this class, all as plain JDBC with positional parameters.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Supplies the attachment checks, the set of file ids already stored for a request and the
     * folder where a client must drop pending files.
     */
    @Autowired
    private ValidacioBC validacioBC;

    /**
     * Registres (codi, descripció) d'una taula mestra en l'idioma demanat.
     */
    public DadesTMERetornDomainModel consultaTaula(DadesTMEDomainModel dadesTME, String codiClient) {
        JusticiaLogger.debug(getClass(), "consultaTaula " + dadesTME.getCodiTME() + " client " + codiClient);
        DadesTMERetornDomainModel resultat = new DadesTMERetornDomainModel();
        // Codes come ordered by CODI_REG and only in the requested language, so a table that
        // exists only in other languages also yields an empty list.
        List<ClauValorDomainModel> registres = jdbcTemplate.query("SELECT CODI_REG, DESCRIPCIO FROM TTATB_REGISTRE_TME "
                + "WHERE NOM_TAULA = ? AND CODI_IDIOMA = ? ORDER BY CODI_REG",
                (rs, n) -> new ClauValorDomainModel(rs.getString(1), rs.getString(2)), dadesTME.getCodiTME(), dadesTME.getIdiomaTME());
        // An empty result, whether the table name is unknown or has no rows in that language,
        // gives code -4 and no list; otherwise code 0 comes with the pairs.
        if (registres.isEmpty()) {
            resultat.setValidacioRetorn(retorn(-4, "Taula mestra inexistent", "No existeix la taula mestra " + dadesTME.getCodiTME()
                    + " en l'idioma " + dadesTME.getIdiomaTME()));
        } else {
            resultat.setValidacioRetorn(retorn(0, null, null));
            resultat.setLlistatRegTME(registres);
        }
        return resultat;
    }

    /**
     * Catàleg de taules mestres amb la seva versió.
     */
    public List<CatalegDomainModel> obtenirCatalegTaulesMestres() {
        // BeanPropertyRowMapper matches column names to bean properties in camel case, so
        // NOM_TAULA fills a property named nomTaula; columns without a matching property are
        // ignored.
        return jdbcTemplate.query("SELECT NOM_TAULA, VERSIO_TAULA FROM TTATB_CATALEG_TME ORDER BY NOM_TAULA",
                BeanPropertyRowMapper.newInstance(CatalegDomainModel.class));
    }

    /**
     * Procediments d'un òrgan, número i any, amb el seu NIG i el procediment on s'han acumulat.
     */
    public List<LlistatProcedimentRetornDomainModel> obtenirLlistatProcedimentsNIG(ConsultaProcedimentsNigDomainModel dades) {
        // The language goes first because procediments binds it to the placeholder in the JOIN,
        // which comes before the three placeholders of this condition for organ, number and year.
        return procediments("P.ID_ORGAN = ? AND P.NUM_PROCEDIMENT = ? AND P.ANY_PROCEDIMENT = ?", dades.getCodiIdioma(),
                Long.valueOf(dades.getCodiOrgan()), Long.valueOf(dades.getNumProcediment()), Integer.valueOf(dades.getAnyProcediment()));
    }

    /**
     * Runs the procedure query with a caller-supplied WHERE fragment, joined to the PROCEDIMENT
     * master table for the type description in the given language. The fragment is pasted into the
     * SQL text, so callers pass fixed strings and give values through parametres, in the order of
     * its placeholders.
     */
    private List<LlistatProcedimentRetornDomainModel> procediments(String condicio, String idioma, Object... parametres) {
        // Parameter order must follow the placeholders in the SQL text: language first for the ON
        // clause, then the condition values.
        List<Object> valors = new ArrayList<>();
        valors.add(idioma);
        Collections.addAll(valors, parametres);
        // The LEFT JOIN keeps a procedure whose type has no description in that language;
        // DESCRIPCIO is then null.
        return jdbcTemplate.query("SELECT P.*, R.DESCRIPCIO FROM TTATB_PROCEDIMENT P LEFT JOIN TTATB_REGISTRE_TME R "
                + "ON R.NOM_TAULA = 'PROCEDIMENT' AND R.CODI_REG = P.TIPUS_PROCEDIMENT AND R.CODI_IDIOMA = ? WHERE " + condicio
                + " ORDER BY P.ID", (rs, n) -> {
                    LlistatProcedimentRetornDomainModel procediment = new LlistatProcedimentRetornDomainModel();
                    procediment.setIdOrgan(rs.getLong("ID_ORGAN"));
                    procediment.setNumProcediment(rs.getLong("NUM_PROCEDIMENT"));
                    procediment.setAnyProcediment(rs.getInt("ANY_PROCEDIMENT"));
                    procediment.setNig(rs.getString("NIG"));
                    procediment.setTipusProcediment(rs.getString("TIPUS_PROCEDIMENT"));
                    procediment.setDescripcioProcediment(rs.getString("DESCRIPCIO"));
                    // getLong returns 0 for SQL NULL, so wasNull is what tells a real accumulation
                    // apart from none.
                    long idAcumulat = rs.getLong("ID_PROCEDIMENT_ACUMULAT");
                    if (!rs.wasNull()) {
                        procediment.setIndAcumulat(true);
                        // Loads the procedure it was accumulated into with a nested query through
                        // this same method, so a chain A into B into C is followed one query per
                        // link and nested inside each result.
                        procediment.setProcedimentAcumulat(procediments("P.ID = ?", idioma, idAcumulat).get(0));
                    }
                    return procediment;
                }, valors.toArray());
    }

    /**
     * Desa la crida a l'auditoria: client, servei, petició i resposta XML, nom del CDA i moment.
     */
    public void altaAuditoriaCridesServeis(String codiClient, String descClient, String servei, String xmlPeticio,
            String xmlResposta, String nomCda) {
        // DATA_CRIDA comes from the database clock, not the application's; the six given values
        // are stored as they arrive, nulls included.
        jdbcTemplate.update("INSERT INTO TTATB_AUDITORIA_CRIDES (CODI_CLIENT, DESC_CLIENT, CODI_SERVEI, XML_PETICIO, XML_RESPOSTA, "
                + "NOM_CDA, DATA_CRIDA) VALUES (?, ?, ?, ?, ?, ?, CURRENT_TIMESTAMP)", codiClient, descClient, servei, xmlPeticio,
                xmlResposta, nomCda);
    }

    /**
     * Valida i desa una sol·licitud nova. Amb annexos per enviar retorna 1, l'identificador, el
     * nombre de documents i la carpeta on desar-los; sense annexos, o amb els annexos ja desats
     * (MTOM), retorna 0 i el número de sol·licitud remota.
     */
    @Transactional
    public ServeiAltaSollicitudRetornDomainModel altaSollicitud(ServeiAltaSollicitudDomainModel sol) {
        ServeiAltaSollicitudRetornDomainModel resultat = new ServeiAltaSollicitudRetornDomainModel();
        // A null attachment list is treated as empty, so the checks, the inserts and the pending
        // decision below all see zero files.
        List<ServeiFitxersAnnexosDomainModel> annexos = sol.getLlistaFitxersAnnexos() == null
                ? Collections.<ServeiFitxersAnnexosDomainModel>emptyList() : sol.getLlistaFitxersAnnexos();
        // Every check adds its messages here instead of stopping, so the client gets all problems
        // at once and nothing is written unless the list stays empty.
        List<String> errors = new ArrayList<>();
        validarCodi("TIPUS_SOLLICITUD", sol.getCodiTipusSollicitud(), "El tipus de sol·licitud", errors);
        validarCodi("JURISDICCIO", sol.getCodiJurisdiccio(), "La jurisdicció", errors);
        validarCodi("ESPECIALITZACIO", sol.getCodiEspecialitzacio(), "L'especialització", errors);
        validarCodi("PROCEDIMENT", sol.getCodiProcediment(), "El procediment", errors);
        // The subject code is optional; an empty or null one skips its check and is stored as it
        // is.
        if (StringUtils.isNotEmpty(sol.getCodiAssumpte())) {
            validarCodi("ASSUMPTE", sol.getCodiAssumpte(), "L'assumpte", errors);
        }
        // The applicant needs both a non-zero college id and a non-blank member number, unlike
        // collaborators, who may give an identifier instead.
        if (sol.getSollicitant().getIdCollegi() == 0 || StringUtils.isBlank(sol.getSollicitant().getNumCollegiat())) {
            errors.add("Cal informar el col·legi i el número de col·legiat del sol·licitant");
        }
        errors.addAll(validarIntervinents(sol.getLlistaIntervinents()));
        errors.addAll(validarCollaboradors(sol.getLlistaCollaboradors()));
        // Relations may only refer to parties and collaborators in this same request, so their
        // keys are built from the request lists, not from stored rows.
        errors.addAll(validarRelacions(sol.getLlistaIntervCollaboradors(), clausIntervinents(sol.getLlistaIntervinents()),
                clausCollaboradors(sol.getLlistaCollaboradors())));
        // May be null when the jurisdiction has no group row; it is passed on as it is to the
        // attachment checks and stored with each attachment.
        Long idGrupJurisdic = grupJurisdic(sol.getCodiJurisdiccio());
        // A new request has no stored files yet, so an empty set stands for the stored ids,
        // whereas inserirAfegirDadesSollicitud passes the ids already on record.
        errors.addAll(validarAnnexos(annexos, idGrupJurisdic, new HashSet<String>(), sol.isMTOM()));
        // Validation failure returns code -8 with the messages and no id; no row has been written
        // at this point.
        if (!errors.isEmpty()) {
            resultat.setValidacioRetorn(errorsValidacio("Error de validació de la sol·licitud", errors));
            return resultat;
        }

        // The request id comes from its own sequence, separate from TTASQ_ID, which numbers
        // parties, collaborators and addresses.
        long id = jdbcTemplate.queryForObject("SELECT NEXT VALUE FOR TTASQ_SOLLICITUD", Long.class);
        // Zero-pads to at least eight digits: id 42 gives "00000042", while an id of nine digits
        // keeps all nine.
        String numSollicitudRemota = String.format("%08d", id);
        // Only a non-MTOM request that lists files must wait for them; with MTOM the files are
        // already stored, and with no files there is nothing to wait for.
        boolean pendentAnnexos = !sol.isMTOM() && !annexos.isEmpty();
        // The request row goes in first because every row inserted after it refers to it through
        // ID_SOLLICITUD; its status follows pendentAnnexos, and DATA_LLIURAMENT is set to the
        // current database time.
        jdbcTemplate.update("INSERT INTO TTATB_SOLLICITUD (ID, NUM_SOLLICITUD_REMOTA, CODI_CLIENT, CODI_TIPUS_SOLLICITUD, CODI_IDIOMA, "
                + "CODI_JURISDICCIO, CODI_ESPECIALITZACIO, CODI_PROCEDIMENT, CODI_ASSUMPTE, PRETENSIO, CODI_TIPUS_QUANTIA, "
                + "QUANTIA_PRINCIPAL, COSTES, INTERESSOS, CODI_ORGAN_VIDO, IND_VIDO, CODI_ORGAN_PROCEDIMENT, CODI_PROCEDIMENT_ORIGEN, "
                + "ANY_PROCEDIMENT, NUM_PROCEDIMENT, NIG_PROCEDIMENT, CODI_PARTIT_JUDICIAL, CODI_UNITAT_REGISTRE, CODI_ESTAT, "
                + "DATA_LLIURAMENT) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, CURRENT_TIMESTAMP)",
                id, numSollicitudRemota, sol.getCodiClient(), sol.getCodiTipusSollicitud(), sol.getCodiIdioma(),
                sol.getCodiJurisdiccio(), sol.getCodiEspecialitzacio(), sol.getCodiProcediment(), sol.getCodiAssumpte(),
                sol.getPretensio(), sol.getCodiTipusQuantia(), sol.getQuantiaPrincipal(), sol.getCostes(), sol.getInteressos(),
                sol.getCodiOrganVido(), sol.getIndVido(), sol.getCodiOrganProcediment(), sol.getCodiProcedimentOrigen(),
                sol.getAnyProcediment(), sol.getNumProcediment(), sol.getNigProcediment(), sol.getCodiPartitJudicial(),
                sol.getCodiUnitatRegistre(), pendentAnnexos ? ESTAT_PENDENT_ANNEXOS : ESTAT_PRESENTADA);
        SollicitantDomainModel sollicitant = sol.getSollicitant();
        jdbcTemplate.update("INSERT INTO TTATB_SOLLICITANT (ID_SOLLICITUD, CODI_TIPUS_IDENT, NUMERO_IDENTIFICATIU, ID_COLLEGI, "
                + "NUM_COLLEGIAT, CODI_CANAL, ADRECA_ELECTRONICA, TELEFON_MOBIL) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", id,
                sollicitant.getCodiTipusIdent(), sollicitant.getNumeroIdentificatiu(), sollicitant.getIdCollegi(),
                sollicitant.getNumCollegiat(), sollicitant.getCodiCanal(), sollicitant.getAdrecaElectronica(),
                sollicitant.getTelefonMobil());
        // The two inserts below fill these maps from key string to new id, so inserirRelacions can
        // resolve each relation to database ids; that is why relations are written after parties
        // and collaborators.
        Map<String, Long> intervinents = new HashMap<>();
        Map<String, Long> collaboradors = new HashMap<>();
        inserirIntervinents(id, sol.getLlistaIntervinents(), intervinents);
        inserirCollaboradors(id, sol.getLlistaCollaboradors(), collaboradors);
        inserirRelacions(sol.getLlistaIntervCollaboradors(), intervinents, collaboradors);
        // Attachments are stored with whatever hash the request carries; for pending files
        // altaAnnexosSollicitud writes the hash later.
        inserirAnnexos(id, idGrupJurisdic, annexos, sol.getCodiIdioma());

        resultat.setNumsollicitudRemota(numSollicitudRemota);
        // Code 1 tells the client that files must still be sent and comes with the id, the file
        // count and the folder; code 0 means the request is complete. Example: no MTOM and 3 files
        // gives code 1 with numDocAnnex 3.
        resultat.setValidacioRetorn(retorn(pendentAnnexos ? 1 : 0, null, null));
        if (pendentAnnexos) {
            resultat.setIdSollicitud(String.valueOf(id));
            resultat.setNumDocAnnex(annexos.size());
            resultat.setPathAnnexos(validacioBC.carpetaAnnexos(id));
        }
        return resultat;
    }

    /**
     * Desa l'identificador i el hash de cada fitxer enviat d'una sol·licitud pendent d'annexos i
     * la dona per presentada. Els fitxers enviats han de ser exactament els annexos declarats.
     */
    @Transactional(rollbackFor = JusticiaBusinessException.class)
    public RetornAltaSollicitudDomainModel altaAnnexosSollicitud(DadesSollicitudAnnexosDomainModel dades) throws JusticiaBusinessException {
        // rollbackFor makes the transaction roll back on JusticiaBusinessException too, which
        // Spring's default rule does not do for checked exceptions; every check below throws
        // before any write.
        Long id = Long.valueOf(dades.getIdSollicitud());
        List<Map<String, Object>> sollicitud = jdbcTemplate.queryForList("SELECT NUM_SOLLICITUD_REMOTA, CODI_ESTAT "
                + "FROM TTATB_SOLLICITUD WHERE ID = ?", id);
        // A missing id and a request in any other status both fail, so a second call after a
        // successful one is rejected because the status is then PRESENTADA.
        if (sollicitud.isEmpty() || !ESTAT_PENDENT_ANNEXOS.equals(sollicitud.get(0).get("CODI_ESTAT"))) {
            throw new JusticiaBusinessException("No hi ha cap sol·licitud " + id + " pendent d'annexos");
        }
        // Ids of the attachment rows stored when the request was created; the files sent now must
        // match them one to one.
        Set<String> declarats = validacioBC.idsFitxersDesats(id);
        Set<String> enviats = new HashSet<>();
        // Each file needs an id and a hash, and ids are upper-cased before Set.add, so "doc1" and
        // "DOC1" count as the same file and the repeat is rejected.
        for (FitxersAnnexosDomainModel fitxer : dades.getLlistatDocs()) {
            if (StringUtils.isBlank(fitxer.getIdFitxerBolcat()) || StringUtils.isBlank(fitxer.getHash())
                    || !enviats.add(fitxer.getIdFitxerBolcat().toUpperCase())) {
                throw new JusticiaBusinessException("Els fitxers enviats han de tenir identificador i hash, sense repetir-se");
            }
        }
        // Besides equal id sets, the count the client gives must equal the stored count: stored
        // {A, B} with files a and b passes only if numDocsAnnex is 2.
        if (!enviats.equals(declarats) || dades.getNumDocsAnnex() != declarats.size()) {
            throw new JusticiaBusinessException("Els fitxers enviats no coincideixen amb els " + declarats.size()
                    + " annexos de la sol·licitud " + id);
        }
        // Hashes are written only after every check has passed, and ids are matched
        // case-insensitively through UPPER on the column.
        for (FitxersAnnexosDomainModel fitxer : dades.getLlistatDocs()) {
            jdbcTemplate.update("UPDATE TTATB_SOLLICITUD_FITXER_ANNEX SET HASH = ? WHERE ID_SOLLICITUD = ? "
                    + "AND UPPER(ID_FITXER_BOLCAT) = ?", fitxer.getHash(), id, fitxer.getIdFitxerBolcat().toUpperCase());
        }
        // The delivery time is reset to the moment the files arrive, replacing the creation time
        // written by altaSollicitud.
        jdbcTemplate.update("UPDATE TTATB_SOLLICITUD SET CODI_ESTAT = ?, DATA_LLIURAMENT = CURRENT_TIMESTAMP WHERE ID = ?",
                ESTAT_PRESENTADA, id);
        RetornAltaSollicitudDomainModel resultat = new RetornAltaSollicitudDomainModel();
        // The remote number comes from the row read before the status update, which does not
        // change it.
        resultat.setNumSollicitudRemota((String) sollicitud.get(0).get("NUM_SOLLICITUD_REMOTA"));
        resultat.setValidacioRetorn(retorn(0, null, null));
        return resultat;
    }

    /**
     * Codi de l'aplicació client que va donar d'alta la sol·licitud.
     */
    public String obtenirCodiClient(Long idSollicitud) {
        // queryForObject expects exactly one row and throws EmptyResultDataAccessException when no
        // request has that id.
        return jdbcTemplate.queryForObject("SELECT CODI_CLIENT FROM TTATB_SOLLICITUD WHERE ID = ?", String.class, idSollicitud);
    }

    /**
     * Esborra una sol·licitud i tot el que en penja.
     */
    @Transactional(rollbackFor = JusticiaBusinessException.class)
    public void esborrarSollicitud(Long idSollicitud) throws JusticiaBusinessException {
        // update returns the number of deleted rows; zero means the id was unknown and raises the
        // business exception. This statement touches only TTATB_SOLLICITUD.
        if (jdbcTemplate.update("DELETE FROM TTATB_SOLLICITUD WHERE ID = ?", idSollicitud) == 0) {
            throw new JusticiaBusinessException("No existeix la sol·licitud " + idSollicitud);
        }
    }

    /**
     * Estat d'una sol·licitud pel seu número remot.
     */
    public ConsultaEstatSollicitudDomainModel consultarEstatSollicitud(ConsultaEstatSollicitudDomainModel consulta) {
        ConsultaEstatSollicitudDomainModel resultat = new ConsultaEstatSollicitudDomainModel();
        // Only the remote number is used: a null delivered number never matches in SQL, and the
        // empty identification and college 0 turn the applicant checks off.
        Map<String, Object> sollicitud = cercarSollicitud(consulta.getNumSollicitudRemota(), null, null, 0, null);
        if (sollicitud == null) {
            resultat.setValidacioRetorn(noTrobada(consulta.getNumSollicitudRemota()));
            return resultat;
        }
        resultat.setNumSollicitudRemota((String) sollicitud.get("NUM_SOLLICITUD_REMOTA"));
        resultat.setNumSollicitudLliurada((String) sollicitud.get("NUM_SOLLICITUD_LLIURADA"));
        resultat.setCodiEstat((String) sollicitud.get("CODI_ESTAT"));
        // The description comes from the ESTAT_SOLLICITUD master table in the caller's language
        // and is null when no row exists.
        resultat.setDescripcioEstat(descripcio("ESTAT_SOLLICITUD", resultat.getCodiEstat(), consulta.getCodiIdioma()));
        resultat.setValidacioRetorn(retorn(0, null, null));
        return resultat;
    }

    /**
     * Dades de lliurament d'una sol·licitud del sol·licitant: classificació, data, estat,
     * validació o rebuig del registre, incoacions de destí i, per MTOM, les referències del rebut
     * i del resum que es demanin.
     */
    public ConsultaLliuramentSollicitudRetornDomainModel consultaDadesLliurament(ConsultaLliuramentSollicitudDomainModel consulta) {
        ConsultaLliuramentSollicitudRetornDomainModel resultat = new ConsultaLliuramentSollicitudRetornDomainModel();
        SollicitantDomainModel sollicitant = consulta.getDadesSollicitant();
        // Either number may identify the request, and the applicant fields must match the stored
        // applicant, as cercarSollicitud checks.
        Map<String, Object> sol = cercarSollicitud(consulta.getNumSollicitud(), consulta.getNumSollicitudLliurada(),
                sollicitant.getNumeroIdentificatiu(), sollicitant.getIdCollegi(), sollicitant.getNumCollegiat());
        if (sol == null) {
            // The error message names the remote number, or the delivered one when the remote
            // number is empty.
            resultat.setValidacioRetorn(noTrobada(StringUtils.firstNonEmpty(consulta.getNumSollicitud(), consulta.getNumSollicitudLliurada())));
            return resultat;
        }
        String idioma = consulta.getIdiomaConsulta();
        Long id = (Long) sol.get("ID");
        DadesLliuramentDomainModel lliurament = new DadesLliuramentDomainModel();
        lliurament.setNumSollicitud((String) sol.get("NUM_SOLLICITUD_REMOTA"));
        lliurament.setNumSollicitudLliurada((String) sol.get("NUM_SOLLICITUD_LLIURADA"));
        lliurament.setCodiJurisdiccio((String) sol.get("CODI_JURISDICCIO"));
        // Each descripcio call is a separate query against TTATB_REGISTRE_TME; a code or language
        // with no row leaves the description null.
        lliurament.setDescJurisdiccio(descripcio("JURISDICCIO", lliurament.getCodiJurisdiccio(), idioma));
        lliurament.setCodiEspecialitzacio((String) sol.get("CODI_ESPECIALITZACIO"));
        lliurament.setDescEspecialitzacio(descripcio("ESPECIALITZACIO", lliurament.getCodiEspecialitzacio(), idioma));
        lliurament.setCodiProcediment((String) sol.get("CODI_PROCEDIMENT"));
        lliurament.setDescProcediment(descripcio("PROCEDIMENT", lliurament.getCodiProcediment(), idioma));
        lliurament.setCodiAssumpte((String) sol.get("CODI_ASSUMPTE"));
        lliurament.setDescAssumpte(descripcio("ASSUMPTE", lliurament.getCodiAssumpte(), idioma));
        lliurament.setDataLliurament(calendari((Timestamp) sol.get("DATA_LLIURAMENT")));
        lliurament.setCodiEstatActual((String) sol.get("CODI_ESTAT"));
        lliurament.setDescEstatActual(descripcio("ESTAT_SOLLICITUD", lliurament.getCodiEstatActual(), idioma));

        DadesSollicitudPresentadaDomainModel presentada = new DadesSollicitudPresentadaDomainModel();
        presentada.setDadesLliurament(lliurament);
        // If several validation rows exist, each replaces the previous one, so the last returned
        // is kept; with none the field is never set.
        for (ValidacioRegistreDomainModel registre : jdbcTemplate.query("SELECT * FROM TTATB_VALIDACIO_REGISTRE WHERE ID_SOLLICITUD = ?",
                (rs, n) -> {
                    ValidacioRegistreDomainModel validacio = new ValidacioRegistreDomainModel();
                    validacio.setCodiUnitatReg(rs.getString("CODI_UNITAT_REG"));
                    validacio.setDescUnitatReg(descripcio("UNITAT_JUDICIAL", validacio.getCodiUnitatReg(), idioma));
                    validacio.setDataRegistre(calendari(rs.getTimestamp("DATA_REGISTRE")));
                    validacio.setCodiProcReg(rs.getString("CODI_PROC_REG"));
                    validacio.setDescProcReg(descripcio("PROCEDIMENT", validacio.getCodiProcReg(), idioma));
                    validacio.setAnyReg(rs.getString("ANY_REG"));
                    validacio.setNumReg(rs.getString("NUM_REG"));
                    validacio.setNIG(rs.getString("NIG"));
                    return validacio;
                }, id)) {
            presentada.setValidacioRegistre(registre);
        }
        // Rejections work the same way: the last row wins, and no row leaves the field unset.
        for (RebuigRegistreDomainModel rebuig : jdbcTemplate.query("SELECT * FROM TTATB_REBUIG_REGISTRE WHERE ID_SOLLICITUD = ?",
                (rs, n) -> {
                    RebuigRegistreDomainModel dadesRebuig = new RebuigRegistreDomainModel();
                    dadesRebuig.setCodiUnitatRegRebuig(rs.getString("CODI_UNITAT_REG_REBUIG"));
                    dadesRebuig.setDescUnitatRegRebuig(descripcio("UNITAT_JUDICIAL", dadesRebuig.getCodiUnitatRegRebuig(), idioma));
                    dadesRebuig.setDataRebuig(calendari(rs.getTimestamp("DATA_REBUIG")));
                    dadesRebuig.setMotiuRebuig(rs.getString("MOTIU_REBUIG"));
                    return dadesRebuig;
                }, id)) {
            presentada.setRebuigRegistre(rebuig);
        }
        List<IncoacioDestiDomainModel> incoacions = jdbcTemplate.query("SELECT * FROM TTATB_INCOACIO_DESTI WHERE ID_SOLLICITUD = ? "
                + "ORDER BY ID", (rs, n) -> {
                    IncoacioDestiDomainModel incoacio = new IncoacioDestiDomainModel();
                    incoacio.setCodiUnitatDesti(rs.getString("CODI_UNITAT_DESTI"));
                    incoacio.setDescUnitatDesti(descripcio("UNITAT_JUDICIAL", incoacio.getCodiUnitatDesti(), idioma));
                    incoacio.setDataIncoacio(calendari(rs.getTimestamp("DATA_INCOACIO")));
                    incoacio.setDataAnulacioIncoacio(calendari(rs.getTimestamp("DATA_ANULACIO_INCOACIO")));
                    incoacio.setCodiJurisUnitatDesti(rs.getString("CODI_JURIS_UNITAT_DESTI"));
                    incoacio.setDescJurisUnitatDesti(descripcio("JURISDICCIO", incoacio.getCodiJurisUnitatDesti(), idioma));
                    incoacio.setSeccioDesti(rs.getString("SECCIO_DESTI"));
                    incoacio.setCodiMunicipi(rs.getString("CODI_MUNICIPI"));
                    incoacio.setCodiPoblacio(rs.getString("CODI_POBLACIO"));
                    incoacio.setCodiProcUnitatDesti(rs.getString("CODI_PROC_UNITAT_DESTI"));
                    incoacio.setDescProcUnitatDesti(descripcio("PROCEDIMENT", incoacio.getCodiProcUnitatDesti(), idioma));
                    incoacio.setAnyProcUnitatDesti(rs.getString("ANY_PROC_UNITAT_DESTI"));
                    incoacio.setNumProcUnitatDesti(rs.getString("NUM_PROC_UNITAT_DESTI"));
                    return incoacio;
                }, id);
        // The list is set only when there is at least one incoacion, so an empty result leaves the
        // field as the model created it.
        if (!incoacions.isEmpty()) {
            presentada.setLlistaIncoacioDesti(incoacions);
        }
        resultat.setDadesSollicitudPresentada(presentada);
        // Receipt and summary references are returned only for MTOM queries that ask for them;
        // each is null when not asked for or when no such document is stored.
        if (consulta.isMTOM()) {
            resultat.setDadesRebut(consulta.isAdjuntaRebut() ? document(id, "REBUT", consulta.getIdentificadorUsuari()) : null);
            resultat.setDadesResum(consulta.isAdjuntaResum() ? document(id, "RESUM", consulta.getIdentificadorUsuari()) : null);
        }
        resultat.setValidacioRetorn(retorn(0, null, null));
        return resultat;
    }

    /**
     * Returns the first stored document of the given type for the request, tagged with the
     * caller's user id, or null when none exists; the user id is set on the returned bean only,
     * not stored.
     */
    private DadesDocumentDomainModel document(Long idSollicitud, String tipus, String identificadorUsuari) {
        for (DadesDocumentDomainModel document : jdbcTemplate.query("SELECT * FROM TTATB_DOCUMENT_SOLLICITUD WHERE ID_SOLLICITUD = ? "
                + "AND TIPUS_DOCUMENT = ?", BeanPropertyRowMapper.newInstance(DadesDocumentDomainModel.class), idSollicitud, tipus)) {
            document.setIdentificadorUsuari(identificadorUsuari);
            return document;
        }
        return null;
    }

    /**
     * Intervinents, col·laboradors, relacions i annexos desats d'una sol·licitud, si és del
     * sol·licitant indicat (quan se n'indica un).
     */
    public ConsultaDadesSollicitudRetornDomainModel consultarDadesEstatSollicitud(ConsultaDadesSollicitudDomainModel consulta) {
        ConsultaDadesSollicitudRetornDomainModel resultat = new ConsultaDadesSollicitudRetornDomainModel();
        // A missing applicant is replaced by an empty one, so the lookup does not fail on null;
        // cercarSollicitud then skips any check whose value is empty or zero.
        SollicitantDomainModel sollicitant = consulta.getSollicitant() != null ? consulta.getSollicitant() : new SollicitantDomainModel();
        Map<String, Object> sol = cercarSollicitud(consulta.getNumSollicitud(), null, sollicitant.getNumeroIdentificatiu(),
                sollicitant.getIdCollegi(), sollicitant.getNumCollegiat());
        if (sol == null) {
            resultat.setValidacioRetorn(noTrobada(consulta.getNumSollicitud()));
            return resultat;
        }
        Long id = (Long) sol.get("ID");
        // Insertion-ordered maps keep the ORDER BY ID order in the result lists and let the
        // relation rows below point to the same objects by id.
        Map<Long, Ttatbintervinent> intervinents = new LinkedHashMap<>();
        for (Ttatbintervinent intervinent : jdbcTemplate.query("SELECT * FROM TTATB_INTERVINENT WHERE ID_SOLLICITUD = ? ORDER BY ID",
                BeanPropertyRowMapper.newInstance(Ttatbintervinent.class), id)) {
            // Physical and legal details live in separate tables keyed by ID_INTERVINENT; both are
            // loaded for every party, and either set may be empty.
            intervinent.setTtatbintervinentFisic(new HashSet<>(jdbcTemplate.query("SELECT * FROM TTATB_INTERVINENT_FISIC "
                    + "WHERE ID_INTERVINENT = ?", BeanPropertyRowMapper.newInstance(TtatbintervinentFisic.class), intervinent.getId())));
            intervinent.setTtatbintervinentJuridic(new HashSet<>(jdbcTemplate.query("SELECT * FROM TTATB_INTERVINENT_JURIDIC "
                    + "WHERE ID_INTERVINENT = ?", BeanPropertyRowMapper.newInstance(TtatbintervinentJuridic.class), intervinent.getId())));
            // Each address is wrapped in a link object that carries only the address itself.
            Set<TtatbintervinentAdreca> adreces = new HashSet<>();
            for (Ttatbadreca adreca : adreces("ID_INTERVINENT", intervinent.getId())) {
                TtatbintervinentAdreca intervinentAdreca = new TtatbintervinentAdreca();
                intervinentAdreca.setTtatbadreca(adreca);
                adreces.add(intervinentAdreca);
            }
            intervinent.setTtatbintervinentAdrecas(adreces);
            intervinents.put(intervinent.getId(), intervinent);
        }
        Map<Long, Ttatbcollaborador> collaboradors = new LinkedHashMap<>();
        for (Ttatbcollaborador collaborador : jdbcTemplate.query("SELECT * FROM TTATB_COLLABORADOR WHERE ID_SOLLICITUD = ? ORDER BY ID",
                BeanPropertyRowMapper.newInstance(Ttatbcollaborador.class), id)) {
            Set<TtatbcollaboradorAdreca> adreces = new HashSet<>();
            for (Ttatbadreca adreca : adreces("ID_COLLABORADOR", collaborador.getId())) {
                TtatbcollaboradorAdreca collaboradorAdreca = new TtatbcollaboradorAdreca();
                collaboradorAdreca.setTtatbadreca(adreca);
                adreces.add(collaboradorAdreca);
            }
            collaborador.setTtatbcollaboradorAdrecas(adreces);
            collaboradors.put(collaborador.getId(), collaborador);
        }
        resultat.setLlistaIntervinents(new ArrayList<>(intervinents.values()));
        resultat.setLlistaCollaboradors(new ArrayList<>(collaboradors.values()));
        // Relations are selected through their party's request, and both ends resolve to the
        // objects loaded above; an id not among them gives null.
        resultat.setLlistaIntervinentsCollaboradors(jdbcTemplate.query("SELECT R.ID_INTERVINENT, R.ID_COLLABORADOR "
                + "FROM TTATB_INTERVINENT_COLLABORADOR R JOIN TTATB_INTERVINENT I ON I.ID = R.ID_INTERVINENT "
                + "WHERE I.ID_SOLLICITUD = ? ORDER BY R.ID_INTERVINENT, R.ID_COLLABORADOR", (rs, n) -> {
                    TtatbintervinentCollaborador relacio = new TtatbintervinentCollaborador();
                    relacio.setTtatbintervinent(intervinents.get(rs.getLong(1)));
                    relacio.setTtatbcollaborador(collaboradors.get(rs.getLong(2)));
                    return relacio;
                }, id));
        BeanPropertyRowMapper<TtatbsollicitudFitxerAnnex> annexMapper = BeanPropertyRowMapper.newInstance(TtatbsollicitudFitxerAnnex.class);
        resultat.setLlistaFitxers(jdbcTemplate.query("SELECT * FROM TTATB_SOLLICITUD_FITXER_ANNEX WHERE ID_SOLLICITUD = ? ORDER BY ID",
                (rs, n) -> {
                    // The bean mapper fills the plain columns, but ID_TIPUS_DOCUMENT belongs in a
                    // nested key object that it does not fill, so only the document type of that
                    // key is set here.
                    TtatbsollicitudFitxerAnnex annex = annexMapper.mapRow(rs, n);
                    TtatbgrupJurisdicDocumentId clau = new TtatbgrupJurisdicDocumentId();
                    clau.setIdTipusDocument(rs.getLong("ID_TIPUS_DOCUMENT"));
                    annex.setTtatbgrupJurisdicDocument(new TtatbgrupJurisdicDocument());
                    annex.getTtatbgrupJurisdicDocument().setId(clau);
                    return annex;
                }, id));
        resultat.setValidacioRetorn(retorn(0, null, null));
        return resultat;
    }

    /**
     * Loads the addresses of one party or collaborator, chosen by owner column; the column name
     * goes into the SQL text, so only the two fixed names passed in this class are used.
     */
    private List<Ttatbadreca> adreces(String columna, Long id) {
        return jdbcTemplate.query("SELECT * FROM TTATB_ADRECA WHERE " + columna + " = ? ORDER BY ID",
                BeanPropertyRowMapper.newInstance(Ttatbadreca.class), id);
    }

    /**
     * Comprova que la sol·licitud existeix per al sol·licitant. Com que qui la crida continua
     * només amb un codi diferent de 0, retorna 1 si existeix i 0 si no.
     */
    public ValidaExisteixSollicitudRetornDomainModel validaExisteixSollicitud(ValidaExisteixSollicitudDomainModel dades) {
        ValidaExisteixSollicitudRetornDomainModel resultat = new ValidaExisteixSollicitudRetornDomainModel();
        // Uses the same matching as the other lookups: by number and, when given, by the
        // applicant's identification and college.
        if (cercarSollicitud(dades.getNumSollicitud(), null, dades.getNumeroIdentificatiu(), dades.getIdCollegi(),
                dades.getNumCollegiat()) == null) {
            // Not found returns code 0 and found returns 1, not the -3 that noTrobada gives in
            // other methods.
            resultat.setValidacioRetorn(retorn(0, "Sol·licitud inexistent", "No existeix la sol·licitud " + dades.getNumSollicitud()
                    + " per a aquest sol·licitant"));
        } else {
            resultat.setValidacioRetorn(retorn(1, "Sol·licitud existent", null));
        }
        return resultat;
    }

    /**
     * Afegeix a una sol·licitud existent els intervinents, col·laboradors, relacions i annexos de
     * la petició. Cada apartat s'afegeix sencer o gens, i el seu estat ho diu.
     */
    @Transactional
    public ServeiAfegirDadesSollicitudRetornDomainModel inserirAfegirDadesSollicitud(ServeiAfegirDadesSollicitudDomainModel dades) {
        ServeiAfegirDadesSollicitudRetornDomainModel resultat = new ServeiAfegirDadesSollicitudRetornDomainModel();
        // Echoes the remote number, so the answer names the request even when it is not found.
        resultat.setNumSollicitudRemota(dades.getNumSollicitudRemota());
        SollicitantDomainModel sollicitant = dades.getSollicitant();
        Map<String, Object> sol = cercarSollicitud(dades.getNumSollicitudRemota(), null, sollicitant.getNumeroIdentificatiu(),
                sollicitant.getIdCollegi(), sollicitant.getNumCollegiat());
        if (sol == null) {
            resultat.setValidacioRetorn(noTrobada(dades.getNumSollicitudRemota()));
            return resultat;
        }
        Long id = (Long) sol.get("ID");
        // Seeded with the keys of rows already stored, so new relations can refer both to stored
        // parties and collaborators and to those added in this same call.
        Map<String, Long> intervinents = new HashMap<>();
        Map<String, Long> collaboradors = new HashMap<>();
        // The LEFT JOINs bring the physical or the legal columns of each stored party; the side it
        // lacks is null, and clau yields no key for it.
        for (Map<String, Object> desat : jdbcTemplate.queryForList("SELECT I.ID, F.NUMERO_IDENTIFICATIU, F.NOM_COMPLERT, J.NIF, "
                + "J.NOM_ENTITAT FROM TTATB_INTERVINENT I LEFT JOIN TTATB_INTERVINENT_FISIC F ON F.ID_INTERVINENT = I.ID "
                + "LEFT JOIN TTATB_INTERVINENT_JURIDIC J ON J.ID_INTERVINENT = I.ID WHERE I.ID_SOLLICITUD = ?", id)) {
            afegirClaus(intervinents, (Long) desat.get("ID"), clau("F", desat.get("NUMERO_IDENTIFICATIU")),
                    clau("FN", desat.get("NOM_COMPLERT")), clau("J", desat.get("NIF")), clau("JN", desat.get("NOM_ENTITAT")));
        }
        for (Map<String, Object> desat : jdbcTemplate.queryForList("SELECT ID, ID_COLLEGI, NUMERO_COLLEGIAT, NUM_IDENTIF "
                + "FROM TTATB_COLLABORADOR WHERE ID_SOLLICITUD = ?", id)) {
            // The college key is built as "C" plus the stored college id, such as "C8:123" for
            // college 8 and number 123, in the same shape clausCollaborador uses for new
            // collaborators.
            afegirClaus(collaboradors, (Long) desat.get("ID"), clau("C" + desat.get("ID_COLLEGI"), desat.get("NUMERO_COLLEGIAT")),
                    clau("CI", desat.get("NUM_IDENTIF")));
        }
        // Collects the messages of all rejected sections for the overall answer.
        List<String> errors = new ArrayList<>();
        // Each section runs only when its list has items and is written only when its own checks
        // pass, so one rejected section does not stop the others.
        if (!dades.getLlistaIntervinents().isEmpty()) {
            List<String> errorsSeccio = validarIntervinents(dades.getLlistaIntervinents());
            if (errorsSeccio.isEmpty()) {
                inserirIntervinents(id, dades.getLlistaIntervinents(), intervinents);
            }
            resultat.setEstatAfegirIntervinents(estat(errorsSeccio, errors));
        }
        if (!dades.getLlistaCollaboradors().isEmpty()) {
            List<String> errorsSeccio = validarCollaboradors(dades.getLlistaCollaboradors());
            if (errorsSeccio.isEmpty()) {
                inserirCollaboradors(id, dades.getLlistaCollaboradors(), collaboradors);
            }
            resultat.setEstatAfegirCollaboradors(estat(errorsSeccio, errors));
        }
        if (!dades.getLlistaIntervCollaboradors().isEmpty()) {
            // Relations are checked after this call's parties and collaborators were inserted, so
            // they may point to those as well as to stored ones; when those sections were
            // rejected, their keys are absent.
            List<String> errorsSeccio = validarRelacions(dades.getLlistaIntervCollaboradors(), intervinents.keySet(), collaboradors.keySet());
            if (errorsSeccio.isEmpty()) {
                inserirRelacions(dades.getLlistaIntervCollaboradors(), intervinents, collaboradors);
            }
            resultat.setEstatAfegirRelacions(estat(errorsSeccio, errors));
        }
        if (!dades.getLlistaFitxersAnnexos().isEmpty()) {
            Long idGrupJurisdic = grupJurisdic((String) sol.get("CODI_JURISDICCIO"));
            // Unlike altaSollicitud, the stored file ids are passed, so new attachments are
            // checked against the files already on record.
            List<String> errorsSeccio = validarAnnexos(dades.getLlistaFitxersAnnexos(), idGrupJurisdic, validacioBC.idsFitxersDesats(id),
                    dades.isMTOM());
            // Without MTOM every file must bring its hash in this call; message positions start at
            // 1.
            if (!dades.isMTOM()) {
                for (int i = 0; i < dades.getLlistaFitxersAnnexos().size(); i++) {
                    if (StringUtils.isBlank(dades.getLlistaFitxersAnnexos().get(i).getHash())) {
                        errorsSeccio.add("Annex " + (i + 1) + ": falta el hash del fitxer enviat");
                    }
                }
            }
            if (errorsSeccio.isEmpty()) {
                inserirAnnexos(id, idGrupJurisdic, dades.getLlistaFitxersAnnexos(), dades.getCodiIdioma());
            }
            // Records on the request object itself whether the files section was rejected.
            dades.setErrorsPartFitxers(!errorsSeccio.isEmpty());
            resultat.setEstatAfegirAnnexes(estat(errorsSeccio, errors));
        }
        // Accepted sections stay written even when others were rejected, because errors are
        // returned, not thrown; the overall code is 0 only if every section present passed, else
        // -8 with all the messages.
        resultat.setValidacioRetorn(errors.isEmpty() ? retorn(0, null, null) : errorsValidacio("Error de validació de les dades afegides", errors));
        return resultat;
    }

    /**
     * Merges a section's messages into the overall list and names its outcome.
     */
    private static String estat(List<String> errorsSeccio, List<String> errors) {
        errors.addAll(errorsSeccio);
        return errorsSeccio.isEmpty() ? SECCIO_AFEGIDA : SECCIO_REBUTJADA;
    }

    /**
     * Sol·licitud pel seu número remot o lliurat, amb les dades del seu sol·licitant. Si s'indica
     * la identificació o el col·legi del sol·licitant, han de coincidir; si no, retorna null.
     */
    private Map<String, Object> cercarSollicitud(String numSollicitud, String numSollicitudLliurada, String numeroIdentificatiu,
            int idCollegi, String numCollegiat) {
        // Both numbers go into one OR condition; a null number matches nothing, since comparing
        // with NULL in SQL is never true. Only the first row returned is checked.
        for (Map<String, Object> sol : jdbcTemplate.queryForList("SELECT S.*, T.NUMERO_IDENTIFICATIU, T.ID_COLLEGI, T.NUM_COLLEGIAT "
                + "FROM TTATB_SOLLICITUD S JOIN TTATB_SOLLICITANT T ON T.ID_SOLLICITUD = S.ID "
                + "WHERE S.NUM_SOLLICITUD_REMOTA = ? OR S.NUM_SOLLICITUD_LLIURADA = ?", numSollicitud, numSollicitudLliurada)) {
            // An empty identification skips this check; otherwise it must equal the stored one
            // ignoring case, so "x1" matches "X1".
            boolean identificacio = StringUtils.isEmpty(numeroIdentificatiu)
                    || numeroIdentificatiu.equalsIgnoreCase((String) sol.get("NUMERO_IDENTIFICATIU"));
            // College 0 skips this check; otherwise the college id and the member number must both
            // match, the number ignoring case.
            boolean collegi = idCollegi == 0 || (Integer.valueOf(idCollegi).equals(sol.get("ID_COLLEGI"))
                    && StringUtils.equalsIgnoreCase(numCollegiat, (String) sol.get("NUM_COLLEGIAT")));
            // A row that fails either check gives null just as no row does, so callers give the
            // same not-found answer in both cases.
            return identificacio && collegi ? sol : null;
        }
        return null;
    }

    /**
     * Code -3 with the requested number in the detail; a null number is printed as "null".
     */
    private static ValidacioRetornDomainModel noTrobada(String numSollicitud) {
        return retorn(-3, "Sol·licitud inexistent", "No existeix la sol·licitud " + numSollicitud + " per a aquest sol·licitant");
    }

    /**
     * Code -8; the detail counts the messages, so two errors give "Hi ha 2 errors de validació",
     * and the full list is attached.
     */
    private static ValidacioRetornDomainModel errorsValidacio(String descripcio, List<String> errors) {
        ValidacioRetornDomainModel retorn = retorn(-8, descripcio, "Hi ha " + errors.size() + " errors de validació");
        retorn.setLlistatErrorsValidacio(errors);
        return retorn;
    }

    /**
     * Returns the first matching description, or null; the query has no ORDER BY, so with several
     * matching rows any one of them may come back.
     */
    private String descripcio(String taula, String codi, String idioma) {
        for (String descripcio : jdbcTemplate.queryForList("SELECT DESCRIPCIO FROM TTATB_REGISTRE_TME WHERE NOM_TAULA = ? "
                + "AND CODI_REG = ? AND CODI_IDIOMA = ?", String.class, taula, codi, idioma)) {
            return descripcio;
        }
        return null;
    }

    /**
     * Counts rows with this code in any language, so a code defined in one language only is
     * accepted. A null code matches no row and is reported as missing.
     */
    private void validarCodi(String taula, String codi, String camp, List<String> errors) {
        if (jdbcTemplate.queryForObject("SELECT COUNT(*) FROM TTATB_REGISTRE_TME WHERE NOM_TAULA = ? AND CODI_REG = ?",
                Integer.class, taula, codi) == 0) {
            errors.add(camp + " " + codi + " no existeix a la taula mestra " + taula);
        }
    }

    /**
     * Returns the first group id for the jurisdiction, or null when it has none.
     */
    private Long grupJurisdic(String codiJurisdiccio) {
        for (Long grup : jdbcTemplate.queryForList("SELECT ID_GRUP_JURISDIC FROM TTATB_GRUP_JURISDIC WHERE CODI_JURISDICCIO = ?",
                Long.class, codiJurisdiccio)) {
            return grup;
        }
        return null;
    }

    /**
     * Checks each party in order and reports positions from 1. When physical data is present it
     * needs an identification number or a name, and the legal data is ignored; otherwise the legal
     * data needs a NIF or an entity name.
     */
    private List<String> validarIntervinents(List<ServeiDadesIntervinentDomainModel> intervinents) {
        List<String> errors = new ArrayList<>();
        for (int i = 0; i < intervinents.size(); i++) {
            ServeiDadesIntervinentDomainModel intervinent = intervinents.get(i);
            validarCodi("IMPLICACIO", intervinent.getCodiTipusImplicacio(), "Intervinent " + (i + 1) + ": la implicació", errors);
            ServeiIntervinentFisicDomainModel fisic = intervinent.getIntervFisic();
            ServeiIntervinentJuridicDomainModel juridic = intervinent.getIntervJuridic();
            if (fisic != null ? StringUtils.isBlank(fisic.getNumIdentificacio()) && StringUtils.isBlank(fisic.getNom())
                    : StringUtils.isBlank(juridic.getNif()) && StringUtils.isBlank(juridic.getNomEntitat())) {
                errors.add("Intervinent " + (i + 1) + ": cal el número d'identificació o el nom");
            }
        }
        return errors;
    }

    /**
     * Each collaborator needs a known type and at least one key from clausCollaborador: a non-zero
     * college with a member number, or an identifier.
     */
    private List<String> validarCollaboradors(List<ServeiDadesCollaboradorDomainModel> collaboradors) {
        List<String> errors = new ArrayList<>();
        for (int i = 0; i < collaboradors.size(); i++) {
            ServeiDadesCollaboradorDomainModel collaborador = collaboradors.get(i);
            validarCodi("TIPUS_COLLABORADOR", collaborador.getCodiTipusCollaborador(), "Col·laborador " + (i + 1) + ": el tipus", errors);
            if (clausCollaborador(collaborador).isEmpty()) {
                errors.add("Col·laborador " + (i + 1) + ": cal el col·legi i el número de col·legiat, o l'identificador");
            }
        }
        return errors;
    }

    /**
     * A relation passes when its party's single key is among the party keys and at least one of
     * its collaborator's keys is among the collaborator keys. Example: a party with NIF b1 gives
     * "J:B1" and fails if no party produced "J:B1".
     */
    private static List<String> validarRelacions(List<ServeiDadesIntervinentCollaboradorDomainModel> relacions,
            Set<String> clausIntervinents, Set<String> clausCollaboradors) {
        List<String> errors = new ArrayList<>();
        for (int i = 0; i < relacions.size(); i++) {
            if (!clausIntervinents.contains(clauIntervinentRelacio(relacions.get(i).getIntervinentRelacio()))) {
                errors.add("Relació " + (i + 1) + ": l'intervinent no és a la sol·licitud");
            }
            if (Collections.disjoint(clausCollaboradors, clausCollaborador(relacions.get(i).getCollaboradorRelacio()))) {
                errors.add("Relació " + (i + 1) + ": el col·laborador no és a la sol·licitud");
            }
        }
        return errors;
    }

    /**
     * Delegates each file to validacioBC.validarAnnex with its position from 1; with MTOM each
     * file must also give the path and id of the stored document.
     */
    private List<String> validarAnnexos(List<ServeiFitxersAnnexosDomainModel> annexos, Long idGrupJurisdic, Set<String> idsFitxers,
            boolean mtom) {
        List<String> errors = new ArrayList<>();
        for (int i = 0; i < annexos.size(); i++) {
            ServeiFitxersAnnexosDomainModel annex = annexos.get(i);
            validacioBC.validarAnnex(idGrupJurisdic, annex.getCodiTipusDocument(), annex.getIdFitxer(), annex.getNomFitxer(), idsFitxers,
                    errors, i + 1);
            if (mtom && (StringUtils.isBlank(annex.getPathFitxer()) || StringUtils.isBlank(annex.getUUID()))) {
                errors.add("Annex " + (i + 1) + ": cal el camí i l'identificador del document desat");
            }
        }
        return errors;
    }

    /**
     * Each party gets an id from TTASQ_ID, a main row, either a physical or a legal detail row,
     * and its addresses; its keys are then mapped to the new id.
     */
    private void inserirIntervinents(Long idSollicitud, List<ServeiDadesIntervinentDomainModel> llista, Map<String, Long> claus) {
        for (ServeiDadesIntervinentDomainModel intervinent : llista) {
            long id = jdbcTemplate.queryForObject("SELECT NEXT VALUE FOR TTASQ_ID", Long.class);
            jdbcTemplate.update("INSERT INTO TTATB_INTERVINENT (ID, ID_SOLLICITUD, CODI_IMPLICACIO, IDIOMA_NOTIFICACIO) VALUES (?, ?, ?, ?)",
                    id, idSollicitud, intervinent.getCodiTipusImplicacio(), intervinent.getCodiIdiomaNotificacio());
            ServeiIntervinentFisicDomainModel fisic = intervinent.getIntervFisic();
            // Physical data, when present, is stored and the legal data is ignored, the same
            // choice validarIntervinents makes.
            if (fisic != null) {
                jdbcTemplate.update("INSERT INTO TTATB_INTERVINENT_FISIC (ID_INTERVINENT, NACIONALITAT, CODI_TIPUS_IDENT, "
                        + "NUMERO_IDENTIFICATIU, NOM, PRIMER_COGNOM, SEGON_COGNOM, NOM_COMPLERT, CODI_SEXE, NOM_PARE, NOM_MARE, "
                        + "DATA_NAIXEMENT, NAIXEMENT_CODI_PAIS, NAIXEMENT_CODI_PROVINCIA, NAIXEMENT_CODI_MUNICIPI, "
                        + "NAIXEMENT_CODI_POBLACIO, NAIXEMENT_PROV_MUN_POB) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                        id, fisic.getCodiNacionalitat(), fisic.getCodiTipusIdentificacio(), fisic.getNumIdentificacio(), fisic.getNom(),
                        fisic.getPrimerCognom(), fisic.getSegonCognom(), TTAUtil.nomComplert(fisic), fisic.getCodiSexePersona(),
                        fisic.getNomPare(), fisic.getNomMare(), fisic.getDataNaixement(), fisic.getCodiNaixementPais(),
                        fisic.getCodiNaixementProvincia(), fisic.getCodiNaixementMunicipi(), fisic.getCodiNaixementPoblacio(),
                        fisic.getProvMunPobNaixement());
            } else {
                ServeiIntervinentJuridicDomainModel juridic = intervinent.getIntervJuridic();
                jdbcTemplate.update("INSERT INTO TTATB_INTERVINENT_JURIDIC (ID_INTERVINENT, CODI_TIPUS_IDENT, CODI_PAIS_CIF_ESTR, NIF, "
                        + "NOM_ENTITAT, AMPLIACIO_NOM_ENTITAT, REPRESENTANT_CODI_TIPUS_IDENT, REPRESENTANT_NUMERO_IDENT, "
                        + "REPRESENTANT_NOM, REPRESENTANT_PRIMER_COGNOM, REPRESENTANT_SEGON_COGNOM) "
                        + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", id, juridic.getCodiTipusIdentificador(),
                        juridic.getPaisCIFEstranger(), juridic.getNif(), juridic.getNomEntitat(), juridic.getAmpliacioNomEntitat(),
                        juridic.getCodiTipusIdentificadorRepresentant(), juridic.getNumeroIdentificatiuRepresentant(),
                        juridic.getNomRepresentant(), juridic.getPrimerCognomRepresentant(), juridic.getSegonCognomRepresentant());
            }
            inserirAdreces("ID_INTERVINENT", id, intervinent.getLlistaIntervinentsAdreces());
            // A later party with the same key replaces the earlier one in the map, so relations
            // resolve to the last one inserted.
            afegirClaus(claus, id, clausIntervinent(intervinent).toArray(new String[0]));
        }
    }

    /**
     * Collaborators follow the same steps: an id from TTASQ_ID, the main row, the addresses, then
     * their keys mapped to the new id.
     */
    private void inserirCollaboradors(Long idSollicitud, List<ServeiDadesCollaboradorDomainModel> llista, Map<String, Long> claus) {
        for (ServeiDadesCollaboradorDomainModel collaborador : llista) {
            long id = jdbcTemplate.queryForObject("SELECT NEXT VALUE FOR TTASQ_ID", Long.class);
            jdbcTemplate.update("INSERT INTO TTATB_COLLABORADOR (ID, ID_SOLLICITUD, CODI_TIPUS_COL, NUM_IDENTIF, TIPUS_IDENTIF, "
                    + "ID_COLLEGI, NUMERO_COLLEGIAT, NOM, PRIMER_COGNOM, SEGON_COGNOM, ACTUA_OFICI) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    id, idSollicitud, collaborador.getCodiTipusCollaborador(), collaborador.getNumIdentificador(),
                    collaborador.getTipusIdentificador(), collaborador.getCodiCollegi(), collaborador.getNumeroCollegiat(),
                    collaborador.getNom(), collaborador.getPrimerCognom(), collaborador.getSegonCognom(), collaborador.getActuaOfici());
            inserirAdreces("ID_COLLABORADOR", id, collaborador.getLlistaCollaboradorsAdreces());
            afegirClaus(claus, id, clausCollaborador(collaborador).toArray(new String[0]));
        }
    }

    /**
     * A null list adds no address; each address takes its own id from TTASQ_ID inside the INSERT,
     * and columna names the owner column that receives the id.
     */
    private void inserirAdreces(String columna, long id, List<ServeiAdrecaDomainModel> adreces) {
        if (adreces == null) {
            return;
        }
        for (ServeiAdrecaDomainModel adreca : adreces) {
            jdbcTemplate.update("INSERT INTO TTATB_ADRECA (ID, " + columna + ", CODI_TIPUS_VIA, NOM_VIA, NUM_VIA, PIS, CODI_PAIS, "
                    + "CODI_PROVINCIA, CODI_MUNICIPI, CODI_POBLACIO, PROV_MUN_POB, CODI_POSTAL, TELEFON, TELEFON_MOBIL, FAX, "
                    + "ADRECA_ELECTRONICA) VALUES (NEXT VALUE FOR TTASQ_ID, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", id,
                    adreca.getCodiTipusVia(), adreca.getNomVia(), adreca.getNumVia(), adreca.getPis(), adreca.getCodiPais(),
                    adreca.getCodiProvincia(), adreca.getCodiMunicipi(), adreca.getCodiPoblacio(), adreca.getProvMunPob(),
                    adreca.getCodiPostal(), adreca.getTelefon(), adreca.getTelefonMobil(), adreca.getFax(), adreca.getAdrecaElectronica());
        }
    }

    /**
     * For each relation, the collaborator id comes from any of its keys found in the map and the
     * party id from its single relation key; the inserts or the stored-key seeding registered
     * both.
     */
    private void inserirRelacions(List<ServeiDadesIntervinentCollaboradorDomainModel> relacions, Map<String, Long> intervinents,
            Map<String, Long> collaboradors) {
        for (ServeiDadesIntervinentCollaboradorDomainModel relacio : relacions) {
            Long idCollaborador = null;
            for (String clau : clausCollaborador(relacio.getCollaboradorRelacio())) {
                if (collaboradors.containsKey(clau)) {
                    idCollaborador = collaboradors.get(clau);
                }
            }
            // MERGE is used instead of INSERT so that writing a pair that is already stored does
            // not fail, provided the pair forms the table's key.
            jdbcTemplate.update("MERGE INTO TTATB_INTERVINENT_COLLABORADOR (ID_INTERVINENT, ID_COLLABORADOR) VALUES (?, ?)",
                    intervinents.get(clauIntervinentRelacio(relacio.getIntervinentRelacio())), idCollaborador);
        }
    }

    /**
     * The document type description is looked up in TIPUS_DOCUMENT with the code as text and the
     * request language, and stored with the row; it is null when missing.
     */
    private void inserirAnnexos(Long idSollicitud, Long idGrupJurisdic, List<ServeiFitxersAnnexosDomainModel> annexos, String idioma) {
        for (ServeiFitxersAnnexosDomainModel annex : annexos) {
            jdbcTemplate.update("INSERT INTO TTATB_SOLLICITUD_FITXER_ANNEX (ID_SOLLICITUD, ID_GRUP_JURISDIC, ID_TIPUS_DOCUMENT, "
                    + "DESC_TIPUS_DOCUMENT, ID_FITXER_BOLCAT, NOM_FITXER, NUM_DOC, HASH, PATH_FITXER, IDENTIFICADOR_DOC) "
                    + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", idSollicitud, idGrupJurisdic, annex.getCodiTipusDocument(),
                    descripcio("TIPUS_DOCUMENT", String.valueOf(annex.getCodiTipusDocument()), idioma), annex.getIdFitxer(),
                    annex.getNomFitxer(), annex.getNumDoc(), annex.getHash(), annex.getPathFitxer(), annex.getUUID());
        }
    }

    /**
     * Claus per relacionar intervinents i col·laboradors: tipus i identificador (o nom) en
     * majúscules; null si el valor és buit.
     */
    private static String clau(String tipus, Object valor) {
        // Blank values give null; other values are trimmed, their inner spaces collapsed and
        // upper-cased after the type prefix. Example: ("JN", " nova  entitat ") gives "JN:NOVA
        // ENTITAT".
        return StringUtils.isBlank((String) valor) ? null : tipus + ":" + StringUtils.normalizeSpace((String) valor).toUpperCase();
    }

    /**
     * Maps every non-null key to the id; a key already present is overwritten by the newer id.
     */
    private static void afegirClaus(Map<String, Long> claus, Long id, String... noves) {
        for (String clau : noves) {
            if (clau != null) {
                claus.put(clau, id);
            }
        }
    }

    /**
     * Union of the keys of all parties in a request, used to validate relations before anything is
     * stored.
     */
    private static Set<String> clausIntervinents(List<ServeiDadesIntervinentDomainModel> intervinents) {
        Set<String> resultat = new HashSet<>();
        for (ServeiDadesIntervinentDomainModel intervinent : intervinents) {
            resultat.addAll(clausIntervinent(intervinent));
        }
        return resultat;
    }

    /**
     * A physical party yields keys for its id number and its full name as built by
     * TTAUtil.nomComplert; a legal party yields keys for its NIF and entity name.
     */
    private static Set<String> clausIntervinent(ServeiDadesIntervinentDomainModel intervinent) {
        Set<String> claus = new HashSet<>();
        if (intervinent.getIntervFisic() != null) {
            Collections.addAll(claus, clau("F", intervinent.getIntervFisic().getNumIdentificacio()),
                    clau("FN", TTAUtil.nomComplert(intervinent.getIntervFisic())));
        } else {
            Collections.addAll(claus, clau("J", intervinent.getIntervJuridic().getNif()), clau("JN", intervinent.getIntervJuridic().getNomEntitat()));
        }
        // Removing null means a relation whose key is null can never match a party.
        claus.remove(null);
        return claus;
    }

    /**
     * Clau de l'intervinent d'una relació: per identificador o, si no en té, per nom, com fan les
     * cerques de TTAUtil.
     */
    private static String clauIntervinentRelacio(ServeiDadesIntervinentDomainModel intervinent) {
        ServeiIntervinentFisicDomainModel fisic = intervinent.getIntervFisic();
        if (fisic != null) {
            return StringUtils.isNotEmpty(fisic.getNumIdentificacio()) ? clau("F", fisic.getNumIdentificacio()) : clau("FN", fisic.getNomComplert());
        }
        ServeiIntervinentJuridicDomainModel juridic = intervinent.getIntervJuridic();
        // With neither physical nor legal data the key is null, and validarRelacions then reports
        // the party as missing.
        return juridic == null ? null : StringUtils.isNotEmpty(juridic.getNif()) ? clau("J", juridic.getNif()) : clau("JN", juridic.getNomEntitat());
    }

    /**
     * Union of collaborator keys, used to validate relations in a new request.
     */
    private static Set<String> clausCollaboradors(List<ServeiDadesCollaboradorDomainModel> collaboradors) {
        Set<String> resultat = new HashSet<>();
        for (ServeiDadesCollaboradorDomainModel collaborador : collaboradors) {
            resultat.addAll(clausCollaborador(collaborador));
        }
        return resultat;
    }

    /**
     * The college key is added only for a non-zero college code, so college 8 and number "123"
     * give "C8:123"; the identifier key is "CI:" followed by the identifier. Blank values give
     * nulls that are removed, so the set may be empty.
     */
    private static Set<String> clausCollaborador(ServeiDadesCollaboradorDomainModel collaborador) {
        Set<String> claus = new HashSet<>();
        if (collaborador.getCodiCollegi() != 0) {
            claus.add(clau("C" + collaborador.getCodiCollegi(), collaborador.getNumeroCollegiat()));
        }
        claus.add(clau("CI", collaborador.getNumIdentificador()));
        claus.remove(null);
        return claus;
    }

    /**
     * Converts a database timestamp to a Calendar in the default time zone and locale; null stays
     * null, so optional dates such as an annulment date remain absent.
     */
    private static Calendar calendari(Timestamp moment) {
        if (moment == null) {
            return null;
        }
        Calendar calendari = Calendar.getInstance();
        calendari.setTime(moment);
        return calendari;
    }
}
