// Stand-in for the one.core DSL API: the operations offered to users.
package one.core.dsl;

import io.nextweb.common.SessionConfiguration;
import java.io.Serializable;
import one.core.domain.OneClient;
import one.core.dsl.callbacks.WhenSeeded;
import one.core.dsl.callbacks.WhenShutdown;
import one.core.dsl.grammars.*;
import one.core.dsl.grammars.nodes.NewNodeWithParameterGrammar;
import one.core.dsl.grammars.nodes.NewNodeWithoutParameterGrammar;
import one.core.dsl.grammars.select.SelectFromGrammar;
import one.core.nodes.OneNode;
import one.core.nodes.OneReference;
import one.core.nodes.OneTypedReference;

public interface CoreDsl {
	CreateRealmGrammar createRealm(String title);

	LoadGrammarUntyped load(String nodeUri);

	LoadGrammarUntyped load(Object node);

	LoadGrammarUntyped clone(Object node);

	LoadGrammarUntyped clone(String uri);

	LoadGrammarUntyped reload(Object node);

	LoadGrammarUntyped reload(String nodeUri);

	<T> AppendGrammar<T> append(T node);

	<T> AppendSafeGrammar<T> appendSafe(T node);

	<T> InsertGrammar<T> insert(T node);

	<T> InsertSafeGrammar<T> insertSafe(T node);

	ReplaceGrammar<Object> replace(Object node);

	ReplaceSafeGrammar<Object> replaceSafe(Object node);

	RemoveGrammar remove(Object node);

	RemoveSafeGrammar removeSafe(Object node);

	PostMessageGrammar post(Serializable message);

	IsLoadedGrammar isLoaded(Object node);

	SelectFromGrammar selectFrom(Object node);

	MonitorNodeGrammar monitor(Object node);

	DereferenceGrammar<Object> dereference(OneReference reference);

	<T> DereferenceGrammar<T> dereference(OneTypedReference<T> reference);

	<T> ReferenceGrammar<T> reference(T node);

	<T extends OneNode> OneTypedReference<T> reference(T node);

	OneTypedReference<?> reference(String address);

	NewNodeWithoutParameterGrammar newNode();

	<V> NewNodeWithParameterGrammar<V> newNode(V value);

	OneClient createClient();

	OneClient createClient(SessionConfiguration configuration);

	ClearVersionsGrammar clearVersions(Object node);

	CommitGrammar commit(OneClient client);

	BeginTransactionGrammar beginTransaction(OneClient client);

	BeginTransactionGrammar beginTransaction();

	CommitTransactionGrammar commitTransaction(OneClient client);

	void seed(OneClient client, WhenSeeded callback);

	void seed(OneClient client, String seedType, WhenSeeded callback);

	void registerUser(RegisterUserParameters params);

	void loginUser(LoginWithUserDetailsParameters params);

	void loginUser(LoginWithSessionIdParameters params);

	boolean hasActiveTransaction(OneClient client);

	void assertAllClientsShutdown();

	ShutdownGrammar shutdown(OneClient client);

	boolean canShutdownOrAlreadyShutdown();

	void shutdownAll(WhenShutdown callback);

	void enableDebug();

	boolean debugEnabled();
}
