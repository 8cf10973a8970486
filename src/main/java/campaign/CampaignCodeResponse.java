package campaign;

import app.model.ResponseHeader;

/**
 * Reply of the refer-friend campaign code request (CampaignApi.getCampaignCode).
 */
public class CampaignCodeResponse {

    // Header element
    public ResponseHeader header;

    // Body element
    public CampaignCodeBody body;

    /**
     * Static, so it can be created without an enclosing CampaignCodeResponse, as response parsers
     * need.
     */
    static public class CampaignCodeBody {
        // 紹介コード
        public String code;
    }
}
