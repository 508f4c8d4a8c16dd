// Stand-in for the nx node network: the base of statements.
package nx.core.grammars.network;

import nx.core.Network;
import nx.core.domain.Version;

public abstract class AbstractNetworkStatement<V extends Version<?>, N extends Network> {
}
