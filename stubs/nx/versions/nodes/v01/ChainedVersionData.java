// Stand-in for the nx node network: a version made by a statement.
package nx.versions.nodes.v01;

import nx.core.domain.Version;
import nx.core.statements.IsModifiying;

public class ChainedVersionData implements Version<Object> {
	protected final IsModifiying<?> statement;

	public ChainedVersionData(IsModifiying<?> statement) {
		this.statement = statement;
	}

	public IsModifiying<?> getDoStatement() {
		return statement;
	}
}
