/*
 * Implements the engine's DSL. Most methods build a grammar object holding the call's arguments,
 * this DSL and an OperationFactory; its createOperation casts the grammar data to a concrete data
 * type and returns the matching class from the operations package. Several grammars share one
 * operation class: the four append and insert variants all use AppendOrInsertOperation, and load,
 * clone and reload all use LoadAndSynchronizeOperation. Seeding, registration and login skip
 * grammars: they unwrap the OneClient to its Client, send message data through NxRemote, and turn
 * its callbacks into the caller's callbacks. Client lifecycle uses the shared
 * ClientManager.SINGLETON registry plus the shutdownGuard flag.
 */
package one.engine.nx.internal;

import de.mxro.async.flow.CallbackLatch;

import io.nextweb.common.SessionConfiguration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mx.gwtutils.Preconditions;

import nx.auth.NxAuth;
import nx.auth.TokenWithoutSecret;
import nx.auth.v01.Token.Authorization;
import nx.auth.v01.TokenWithSecret;
import nx.client.Client;
import nx.core.NxExt;
import nx.remote.NxRemote;
import nx.remote.grammars.RegisterUserCallback;
import nx.remote.grammars.SeedCallback;
import nx.remote.grammars.UserLoginWithSessionIdCallback;
import nx.remote.grammars.UserLoginWithUsernameAndPasswordCallback;
import nx.remote.grammars.WithSeedSuccess;
import nx.remote.messages.login.results.LoginResult;
import nx.remote.messages.login.results.RegistrationChallengeResult;
import nx.remote.messages.login.v01.LoginWithSessionIdMessageData;
import nx.remote.messages.login.v01.LoginWithUsernameAndPasswordMessageData;
import nx.remote.messages.login.v01.RegisterUserMessageData;

import one.common.One;
import one.core.OneEngine;
import one.core.domain.BackgroundEventManager;
import one.core.domain.OneClient;
import one.core.domain.OneMonitor;
import one.core.dsl.CoreDsl;
import one.core.dsl.PrivateDsl;
import one.core.dsl.callbacks.WhenSeeded;
import one.core.dsl.callbacks.WhenShutdown;
import one.core.dsl.callbacks.results.WithChallengedContext;
import one.core.dsl.callbacks.results.WithUserRegisteredResult;
import one.core.dsl.grammars.AppendGrammar;
import one.core.dsl.grammars.AppendOrInsertData;
import one.core.dsl.grammars.AppendSafeGrammar;
import one.core.dsl.grammars.BeginTransactionGrammar;
import one.core.dsl.grammars.BeginTransactionGrammarData;
import one.core.dsl.grammars.ClearVersionsGrammar;
import one.core.dsl.grammars.ClearVersionsGrammarData;
import one.core.dsl.grammars.CommitGrammar;
import one.core.dsl.grammars.CommitGrammarData;
import one.core.dsl.grammars.CommitTransactionGrammar;
import one.core.dsl.grammars.CommitTransactionGrammarData;
import one.core.dsl.grammars.CreateRealmData;
import one.core.dsl.grammars.CreateRealmGrammar;
import one.core.dsl.grammars.DereferenceGrammar;
import one.core.dsl.grammars.InsertGrammar;
import one.core.dsl.grammars.InsertSafeGrammar;
import one.core.dsl.grammars.IsLoadedGrammar;
import one.core.dsl.grammars.LoadGrammarData;
import one.core.dsl.grammars.LoadGrammarUntyped;
import one.core.dsl.grammars.LoginWithSessionIdParameters;
import one.core.dsl.grammars.LoginWithUserDetailsParameters;
import one.core.dsl.grammars.MonitorNodeData;
import one.core.dsl.grammars.MonitorNodeGrammar;
import one.core.dsl.grammars.PostMessageData;
import one.core.dsl.grammars.PostMessageGrammar;
import one.core.dsl.grammars.ReferenceGrammar;
import one.core.dsl.grammars.RegisterUserParameters;
import one.core.dsl.grammars.RemoveGrammar;
import one.core.dsl.grammars.RemoveGrammarData;
import one.core.dsl.grammars.RemoveSafeGrammar;
import one.core.dsl.grammars.ReplaceData;
import one.core.dsl.grammars.ReplaceGrammar;
import one.core.dsl.grammars.ReplaceSafeGrammar;
import one.core.dsl.grammars.ShutdownGrammar;
import one.core.dsl.grammars.ShutdownGrammarData;
import one.core.dsl.grammars.common.Completed;
import one.core.dsl.grammars.common.GrammarData;
import one.core.dsl.grammars.common.Operation;
import one.core.dsl.grammars.common.OperationFactory;
import one.core.dsl.grammars.nodes.NewNodeWithParameterGrammar;
import one.core.dsl.grammars.nodes.NewNodeWithoutParameterGrammar;
import one.core.dsl.grammars.select.SelectChildrenData;
import one.core.dsl.grammars.select.SelectChildrenFastGrammar;
import one.core.dsl.grammars.select.SelectChildrenGrammar;
import one.core.dsl.grammars.select.SelectChildrenWithQueryGrammar;
import one.core.dsl.grammars.select.SelectFromGrammar;
import one.core.nodes.OneNode;
import one.core.nodes.OneReference;
import one.core.nodes.OneToken;
import one.core.nodes.OneTypedReference;
import one.core.nodes.OneValue;
import one.core.utils.CommonUtils;
import one.engine.nx.internal.ClientManager.ClientEntry;
import one.engine.nx.internal.operations.AppendOrInsertOperation;
import one.engine.nx.internal.operations.BeginTransactionOperation;
import one.engine.nx.internal.operations.ClearVersionsOperation;
import one.engine.nx.internal.operations.CommitOperation;
import one.engine.nx.internal.operations.CommitTransactionOperation;
import one.engine.nx.internal.operations.CreateRealmOperation;
import one.engine.nx.internal.operations.DereferenceOperation;
import one.engine.nx.internal.operations.IsLoadedOperation;
import one.engine.nx.internal.operations.LoadAndSynchronizeOperation;
import one.engine.nx.internal.operations.MonitorOperation;
import one.engine.nx.internal.operations.PostMessageOperation;
import one.engine.nx.internal.operations.ReferenceOperation;
import one.engine.nx.internal.operations.RemoveOperation;
import one.engine.nx.internal.operations.SelectChildrenReferencesOperation;
import one.engine.nx.internal.operations.SelectNodesOperation;
import one.engine.nx.internal.operations.ShutdownOperation;
import one.engine.nx.internal.operations.UpdateOperation;
import one.engine.nx.nodes.v01.OneTokenData;
import one.engine.nx.nodes.v01.OneTokenWithoutSecretData;
import one.engine.nx.nodes.v01.OneValueData;
import one.engine.nx.nodes.v01.ReferenceData;
import one.engine.nx.nodes.v01.TypedReferenceData;
import one.engine.nx.utils.Wrappers;

public class DefaultOneDsl implements CoreDsl, PrivateDsl {

	public CreateRealmGrammar createRealm(final String withTitle) {
		return new CreateRealmGrammar(withTitle, this,
				new OperationFactory<Completed>() {

					@Override
					public Operation<Completed> createOperation(
							final GrammarData<Completed> data) {

						return new CreateRealmOperation((CreateRealmData) data);

					}

				});

	}

	@Override
	public LoadGrammarUntyped load(final String nodeUri) {
		// The URI first goes through reference(String), which builds a ReferenceData via
		// newNode(uri).asReference(). load(Object) then receives that reference rather than the
		// raw String.
		return load(reference(nodeUri));
	}

	@Override
	public LoadGrammarUntyped load(final Object node) {

		// The false flag separates a plain load from reload, which passes true. Both build the
		// same LoadAndSynchronizeOperation, so the difference reaches the operation only through
		// the flag inside the LoadGrammarData.
		return new LoadGrammarUntyped(node, false, this,
				new OperationFactory<Completed>() {

					@Override
					public Operation<Completed> createOperation(
							final GrammarData<Completed> data) {

						return new LoadAndSynchronizeOperation<Completed>(
								(LoadGrammarData) data);

					}

				});

	}

	@Override
	public LoadGrammarUntyped clone(final Object node) {
		// clone is an alias of load. It yields the same grammar, flag and operation.
		return load(node);
	}

	@Override
	public LoadGrammarUntyped clone(final String uri) {
		return load(uri);
	}

	@Override
	public LoadGrammarUntyped reload(final Object node) {

		// Identical to load(Object) except that the flag is true.
		return new LoadGrammarUntyped(node, true, this,
				new OperationFactory<Completed>() {

					@Override
					public Operation<Completed> createOperation(
							final GrammarData<Completed> data) {

						return new LoadAndSynchronizeOperation<Completed>(
								(LoadGrammarData) data);
					}

				});

	}

	@Override
	public LoadGrammarUntyped reload(final String nodeUri) {
		// The URI is turned into a reference first, just as load(String) does, so both string
		// forms reach the Object overloads with a ReferenceData.
		return this.reload(this.reference(nodeUri));
	}

	@Override
	public <NewNodeType> AppendGrammar<NewNodeType> append(
			final NewNodeType node) {

		// All four of append, appendSafe, insert and insertSafe create AppendOrInsertOperation
		// from data cast to AppendOrInsertData. Only the grammar class differs between them, so
		// append-versus-insert and safe-versus-plain travel inside that data.
		return new AppendGrammar<NewNodeType>(node, this,
				new OperationFactory<NewNodeType>() {

					@Override
					public Operation<NewNodeType> createOperation(
							final GrammarData<NewNodeType> data) {

						return new AppendOrInsertOperation<NewNodeType>(
								(AppendOrInsertData) data);

					}
				});
	}

	@Override
	public <NewNodeType> AppendSafeGrammar<NewNodeType> appendSafe(
			final NewNodeType node) {

		// Same operation as append; only the grammar type changes.
		return new AppendSafeGrammar<NewNodeType>(node, this,
				new OperationFactory<NewNodeType>() {

					@Override
					public Operation<NewNodeType> createOperation(
							final GrammarData<NewNodeType> data) {

						return new AppendOrInsertOperation<NewNodeType>(
								(AppendOrInsertData) data);

					}
				});
	}

	@Override
	public <NewNodeType> InsertGrammar<NewNodeType> insert(
			final NewNodeType node) {

		// Same operation as append; only the grammar type changes.
		return new InsertGrammar<NewNodeType>(node, this,
				new OperationFactory<NewNodeType>() {

					@Override
					public Operation<NewNodeType> createOperation(
							final GrammarData<NewNodeType> data) {

						return new AppendOrInsertOperation<NewNodeType>(
								(AppendOrInsertData) data);

					}
				});
	}

	@Override
	public <NewNodeType> InsertSafeGrammar<NewNodeType> insertSafe(
			final NewNodeType node) {

		// Same operation as append; only the grammar type changes.
		return new InsertSafeGrammar<NewNodeType>(node, this,
				new OperationFactory<NewNodeType>() {

					@Override
					public Operation<NewNodeType> createOperation(
							final GrammarData<NewNodeType> data) {

						return new AppendOrInsertOperation<NewNodeType>(
								(AppendOrInsertData) data);

					}
				});

	}

	@Override
	public ReplaceGrammar<Object> replace(final Object node) {
		// replace and replaceSafe both map ReplaceData to UpdateOperation. Any safe-versus-plain
		// difference is carried by the grammar class.
		return new ReplaceGrammar<Object>(node, this,
				new OperationFactory<Object>() {

					@Override
					public Operation<Object> createOperation(
							final GrammarData<Object> data) {

						return new UpdateOperation<Object>((ReplaceData) data);
					}

				});
	}

	@Override
	public ReplaceSafeGrammar<Object> replaceSafe(final Object node) {

		return new ReplaceSafeGrammar<Object>(node, this,
				new OperationFactory<Object>() {

					@Override
					public Operation<Object> createOperation(
							final GrammarData<Object> data) {

						return new UpdateOperation<Object>((ReplaceData) data);
					}

				});
	}

	@Override
	public RemoveGrammar remove(final Object node) {
		// remove and removeSafe share RemoveOperation built from RemoveGrammarData.
		return new RemoveGrammar(node, this, new OperationFactory<Object>() {

			@Override
			public Operation<Object> createOperation(
					final GrammarData<Object> data) {
				return new RemoveOperation((RemoveGrammarData) data);
			}

		});

	}

	@Override
	public RemoveSafeGrammar removeSafe(final Object node) {
		return new RemoveSafeGrammar(node, this,
				new OperationFactory<Object>() {

					@Override
					public Operation<Object> createOperation(
							final GrammarData<Object> data) {
						return new RemoveOperation((RemoveGrammarData) data);
					}

				});
	}

	@Override
	public PostMessageGrammar post(final Serializable message) {
		// Only Serializable messages are accepted here, by the parameter type.
		return new PostMessageGrammar(message, this,
				new OperationFactory<Completed>() {

					@Override
					public Operation<Completed> createOperation(
							final GrammarData<Completed> data) {
						return new PostMessageOperation((PostMessageData) data);
					}

				});

	}

	@Override
	public IsLoadedGrammar isLoaded(final Object node) {
		// The data is cast to IsLoadedGrammar itself rather than to a separate data class, so the
		// grammar object doubles as the operation's input.
		return new IsLoadedGrammar(node, this,
				new OperationFactory<Boolean>() {

					@Override
					public Operation<Boolean> createOperation(
							final GrammarData<Boolean> data) {
						return new IsLoadedOperation((IsLoadedGrammar) data);
					}

				});
	}

	@Override
	public SelectFromGrammar selectFrom(final Object node) {
		// The returned object captures node, and each of its methods builds a fresh grammar per
		// call. DefaultOneDsl.this is needed inside it because a bare this would refer to the
		// anonymous SelectFromGrammar.
		return new SelectFromGrammar() {

			@Override
			public SelectChildrenGrammar allChildren() {

				return new SelectChildrenGrammar(node, DefaultOneDsl.this,
						new OperationFactory<List<String>>() {

							@Override
							public Operation<List<String>> createOperation(
									final GrammarData<List<String>> data) {
								return new SelectChildrenReferencesOperation(
										(SelectChildrenData) data);
							}

						});

			}

			@Override
			public SelectChildrenFastGrammar allChildrenFast() {
				// Uses the same SelectChildrenReferencesOperation as allChildren. Whatever makes
				// it fast is carried by the SelectChildrenFastGrammar type in its data.
				return new SelectChildrenFastGrammar(node, DefaultOneDsl.this,
						new OperationFactory<List<String>>() {

							@Override
							public Operation<List<String>> createOperation(
									final GrammarData<List<String>> data) {
								return new SelectChildrenReferencesOperation(
										(SelectChildrenData) data);
							}

						});
			}

			@Override
			public SelectChildrenWithQueryGrammar<Object> theChildren() {

				// The grammar is typed Object while its factory is typed Completed. The data is
				// cast back to the SelectChildrenWithQueryGrammar itself for SelectNodesOperation.
				return new SelectChildrenWithQueryGrammar<Object>(node,
						DefaultOneDsl.this,
						new OperationFactory<Completed>() {

							@Override
							public Operation<Completed> createOperation(
									final GrammarData<Completed> data) {

								return new SelectNodesOperation<Object>(
										(SelectChildrenWithQueryGrammar<Object>) data);
							}

						});

			}

		};
	}

	@Override
	public MonitorNodeGrammar monitor(final Object node) {
		// The operation yields a OneMonitor as its result type.
		return new MonitorNodeGrammar(node, this,
				new OperationFactory<OneMonitor>() {

					@Override
					public Operation<OneMonitor> createOperation(
							final GrammarData<OneMonitor> data) {
						return new MonitorOperation((MonitorNodeData) data);
					}

				});
	}

	@Override
	public DereferenceGrammar<Object> dereference(final OneReference reference) {
		// The untyped reference is null-checked and then cast to OneTypedReference<Object>, so
		// both dereference overloads share the typed DereferenceGrammar and DereferenceOperation.
		Preconditions.checkNotNull(reference,
				"Cannot dereference <null>.");

		return new DereferenceGrammar<Object>(
				(OneTypedReference<Object>) reference, this,
				new OperationFactory<Object>() {

					@Override
					public Operation<Object> createOperation(
							final GrammarData<Object> data) {

						return new DereferenceOperation<Object>(
								(DereferenceGrammar<Object>) data);

					}

				});

	}

	@Override
	public <GType> DereferenceGrammar<GType> dereference(
			final OneTypedReference<GType> reference) {
		Preconditions.checkNotNull(reference,
				"Cannot dereference <null>.");
		// Typed form: the reference keeps its GType, so the operation's result is typed GType.
		return new DereferenceGrammar<GType>(reference, this,
				new OperationFactory<GType>() {

					@Override
					public Operation<GType> createOperation(
							final GrammarData<GType> data) {
						return new DereferenceOperation<GType>(
								(DereferenceGrammar<GType>) data);
					}

				});

	}

	@Override
	public <GType> ReferenceGrammar<GType> reference(final GType node) {

		// For arbitrary nodes the reference is computed later by a ReferenceOperation. The OneNode
		// overload below is chosen at compile time for OneNode arguments and answers at once.
		return new ReferenceGrammar<GType>(node, this,
				new OperationFactory<OneTypedReference<GType>>() {

					@Override
					public Operation<OneTypedReference<GType>> createOperation(
							final GrammarData<OneTypedReference<GType>> data) {

						return new ReferenceOperation<GType>(
								(ReferenceGrammar<GType>) data);
					}

				});
	}

	@Override
	public <GType extends OneNode> OneTypedReference<GType> reference(
			final GType node) {

		// No operation is involved: the reference is built directly from node.getId().
		return new TypedReferenceData<GType>(node.getId());
	}

	@Override
	public OneTypedReference<?> reference(final String address) {

		// A null address fails the instanceof String test in asReference, so it raises
		// IllegalArgumentException rather than producing a reference.
		return newNode(address).asReference();

	}

	@Override
	public NewNodeWithoutParameterGrammar newNode() {

		// Without a value, the only product is a public-read token from NxAuth. It has no secret,
		// so it is wrapped in OneTokenWithoutSecretData.
		return new NewNodeWithoutParameterGrammar() {

			@Override
			public OneToken asPublicReadToken() {

				final TokenWithoutSecret newToken = NxAuth
						.newAllowPublicReadToken();

				return new OneTokenWithoutSecretData(newToken);
			}
		};
	}

	@Override
	public <ValueType> NewNodeWithParameterGrammar<ValueType> newNode(
			final ValueType value) {

		// The captured value is read differently by each method: as a Serializable payload in at,
		// as a URI string in asReference, and as the token secret in the token methods.
		return new NewNodeWithParameterGrammar<ValueType>() {

			@Override
			public OneValue<ValueType> at(final String address) {

				// A null value also fails this test and falls to the else branch.
				if (value instanceof Serializable) {

					return new OneValueData<ValueType>(address,
							(Serializable) value);

				}

				else {
					throw new IllegalArgumentException(
							"This engine accepts only values, which implement java.io.Serializable.\n  Invalid class: "
									+ value.getClass()
									+ "\n"
									+ "  Of Value: "
									+ value);
				}
			}

			@Override
			public OneTypedReference<?> asReference() {
				// A reference needs a String URI; other types are rejected before the cast.
				if (!(value instanceof String)) {

					throw new IllegalArgumentException(
							"To define a refernece, the supplied value must be of type String.");
				}

				return new ReferenceData((String) value);
			}

			@Override
			public OneToken asReadToken() {
				// The check runs before the (String) cast, so a non-String value yields
				// IllegalArgumentException carrying the offending value.
				checkValueForToken();

				// asReadToken, asWriteToken and asReadWriteToken differ only in the Authorization
				// passed: READONLY, WRITEONLY or READWRITE.
				final TokenWithSecret newToken = NxAuth.newToken(
						(String) value, Authorization.READONLY);

				return new OneTokenData(newToken);
			}

			@Override
			public OneToken asWriteToken() {
				checkValueForToken();

				final TokenWithSecret newToken = NxAuth.newToken(
						(String) value, Authorization.WRITEONLY);

				return new OneTokenData(newToken);
			}

			@Override
			public OneToken asReadWriteToken() {
				checkValueForToken();

				final TokenWithSecret newToken = NxAuth.newToken(
						(String) value, Authorization.READWRITE);

				return new OneTokenData(newToken);
			}

			// Shared guard for the three plain token methods.
			private final void checkValueForToken() {
				if (!(value instanceof String)) {
					throw new IllegalArgumentException(
							"To define a security token, the supplied value must be of type String. Instread supplied was: ["
									+ value + "]");
				}
			}

			// Builds a token from the secret and authorization. CommonUtils.checkForMaybe resolves
			// the identifier, and only a non-null result binds the token to it through
			// NxAuth.identifyToken. Otherwise the unidentified token is returned.
			private final OneToken identify(final String secret,
					final Authorization auth, final String identifier) {
				TokenWithSecret token = NxAuth
						.newToken(secret, auth);

				final String resolvedIdentifier = CommonUtils
						.checkForMaybe(identifier);

				if (resolvedIdentifier != null) {
					token = NxAuth.identifyToken(token, resolvedIdentifier);
				}

				return new OneTokenData(token);

			}

			// Unlike asReadToken, the ForNode variants don't call checkValueForToken, so a
			// non-String value is rejected by the (String) cast itself.
			@Override
			public OneToken asReadTokenForNode(final String nodeUri) {
				return identify((String) value, Authorization.READONLY,
						nodeUri);
			}

			@Override
			public OneToken asWriteTokenForNode(final String nodeUri) {
				return identify((String) value, Authorization.WRITEONLY,
						nodeUri);
			}

			@Override
			public OneToken asReadWriteTokenForNode(final String nodeUri) {
				return identify((String) value, Authorization.READWRITE,
						nodeUri);

			}
		};
	}

	@Override
	public OneClient createClient() {
		// The client comes from the engine given to the constructor or to setDefaults.
		final OneClient newClient = getDefaults().createClient();

		// A creation-point Exception is captured only in debug mode. Its stack trace records where
		// the client was made, and assertAllClientsShutdown prints it for clients left open.
		Throwable creationPoint = null;
		if (debugEnabled()) {
			creationPoint = new Exception("Create client: " + newClient);
		}

		// Registration is what lets assertAllClientsShutdown, canShutdownOrAlreadyShutdown and
		// shutdownAll see this client.
		ClientManager.SINGLETON.registerClient(newClient, creationPoint);

		return newClient;
	}

	@Override
	public OneClient createClient(final SessionConfiguration configuration) {

		// Same flow as createClient(), with the configuration passed to the engine.
		final OneClient newClient = getDefaults()
				.createClient(configuration);

		Throwable creationPoint = null;
		if (debugEnabled()) {
			creationPoint = new Exception("Create client: " + newClient);
		}
		ClientManager.SINGLETON.registerClient(newClient, creationPoint);
		return newClient;
	}

	@Override
	public Object wrap(final Object node) {

		// Passes this DSL along so the wrapped node can reach it.
		return Wrappers.wrap(node, this);
	}

	@Override
	public ClearVersionsGrammar clearVersions(final Object forNode) {

		// Builds ClearVersionsOperation from ClearVersionsGrammarData.
		return new ClearVersionsGrammar(forNode, this,
				new OperationFactory<Completed>() {

					@Override
					public Operation<Completed> createOperation(
							final GrammarData<Completed> data) {
						return new ClearVersionsOperation(
								(ClearVersionsGrammarData) data);
					}

				});

	}

	@SuppressWarnings("unchecked")
	@Override
	public CommitGrammar commit(final OneClient client) {
		// The commit grammar is bound to the given client.
		return new CommitGrammar(client, this,
				new OperationFactory<Completed>() {

					@Override
					public Operation<Completed> createOperation(
							final GrammarData<Completed> data) {
						return new CommitOperation((CommitGrammarData) data);
					}

				});

	}

	@Override
	public BeginTransactionGrammar beginTransaction(final OneClient client) {
		// A client is required here. The no-argument overload below deliberately passes null
		// instead.
		Preconditions.checkNotNull(client);
		return new BeginTransactionGrammar(client, this,
				new OperationFactory<Completed>() {

					@Override
					public Operation<Completed> createOperation(
							final GrammarData<Completed> data) {
						return new BeginTransactionOperation(
								(BeginTransactionGrammarData) data);
					}

				});
	}

	@Override
	public BeginTransactionGrammar beginTransaction() {
		// The null client is passed straight into the grammar.
		return new BeginTransactionGrammar(null, this,
				new OperationFactory<Completed>() {

					@Override
					public Operation<Completed> createOperation(
							final GrammarData<Completed> data) {
						return new BeginTransactionOperation(
								(BeginTransactionGrammarData) data);
					}

				});
	}

	@Override
	public CommitTransactionGrammar commitTransaction(final OneClient client) {

		// Unlike beginTransaction(client), this does not null-check the client.
		return new CommitTransactionGrammar(client, this,
				new OperationFactory<Completed>() {

					@Override
					public Operation<Completed> createOperation(
							final GrammarData<Completed> data) {
						return new CommitTransactionOperation(
								(CommitTransactionGrammarData) data);
					}

				});

	}

	@Override
	public void seed(final OneClient oneClient, final WhenSeeded callback) {
		// The seed type defaults to the literal "default".
		seed(oneClient, "default", callback);
	}

	@Override
	public void seed(final OneClient oneClient, final String seedType,
			final WhenSeeded callback) {

		// Unwrapping exposes the Client, whose remote connection carries the request.
		final Client client = Wrappers.unwrapClient(oneClient);

		NxRemote.seed(client.getRemoteConnection(), seedType, new SeedCallback() {

			@Override
			public void thenDo(final WithSeedSuccess seedSuccess) {

				// Each success creates a new One to build the seed context from the caller's
				// OneClient and the returned seed.
				callback.thenDo(new One().createSeedContext(oneClient,
						seedSuccess.getSeed()));

			}

			@Override
			public void onFailure(final Throwable t) {
				callback.onFailure(t);
			}

		});

	}

	@Override
	public void registerUser(final RegisterUserParameters params) {

		// The parameters are copied field by field into the message. getPassword() goes into
		// passwordHash unchanged.
		final Client client = Wrappers.unwrapClient(params.getClient());

		final RegisterUserMessageData message = new RegisterUserMessageData();

		message.applicationUri = params.getApplicationNodeUri();
		message.applicationSecret = params.getApplicationNodeSecret();
		message.passwordHash = params.getPassword();
		message.email = params.getEmail();

		NxRemote.registerUser(client.getRemoteConnection(), message,
				new RegisterUserCallback() {

					@Override
					public void onUserRegistered(final LoginResult loginResult) {
						// The result object reads loginResult on each call rather than copying
						// values up front.
						params.getCallback().onUserRegistered(
								new WithUserRegisteredResult() {

									@Override
									public String userNodeUri() {
										return loginResult.getUserNodeUri();
									}

									@Override
									public String userNodeSecret() {
										return loginResult.getUserNodeSecret();
									}

									@Override
									public String sessionToken() {
										return loginResult.getSessionToken();
									}

									@Override
									public String email() {
										return loginResult.getUserEmail();
									}

								});

					}

					@Override
					public void onUserAlreadyRegistered() {
						params.getCallback().onUserAlreadyRegistered();
					}

					@Override
					public void onChallenge(
							final RegistrationChallengeResult challengeResult) {

						// A challenge passes the challenge node's URI and secret back to the
						// caller, read lazily from challengeResult.
						params.getCallback().onChallenge(
								new WithChallengedContext() {

									@Override
									public String challengeNodeUri() {
										return challengeResult
												.getChallengeNodeUri();
									}

									@Override
									public String challengeNodeSecret() {
										return challengeResult
												.getChallengeNodeSecret();
									}

								});

					}

					@Override
					public void onFailure(final Throwable t) {
						params.getCallback().onFailure(t);
					}

				});
	}

	@Override
	public void loginUser(final LoginWithUserDetailsParameters params) {

		// The same application URI and secret fields as registration are sent along with the email
		// and password.
		final LoginWithUsernameAndPasswordMessageData msg = new LoginWithUsernameAndPasswordMessageData();
		msg.email = params.getEmail();
		msg.password = params.getPassword();
		msg.applicationUri = params.getApplicationNodeUri();
		msg.applicationSecret = params.getApplicationNodeSecret();

		final Client client = Wrappers.unwrapClient(params.getClient());

		NxRemote.loginUser(client.getRemoteConnection(), msg,
				new UserLoginWithUsernameAndPasswordCallback() {

					@Override
					public void onLoginSuccessful(final LoginResult loginResult) {
						// A successful login reaches the caller as the same
						// WithUserRegisteredResult shape that registration produces.
						params.getCallback().thenDo(
								new WithUserRegisteredResult() {

									@Override
									public String userNodeUri() {
										return loginResult.getUserNodeUri();
									}

									@Override
									public String userNodeSecret() {
										return loginResult.getUserNodeSecret();
									}

									@Override
									public String sessionToken() {
										return loginResult.getSessionToken();
									}

									@Override
									public String email() {
										return loginResult.getUserEmail();
									}

								});

					}

					@Override
					public void onUserNotRegisteredForApplication() {
						params.getCallback().onNotRegisteredForApplication();
					}

					@Override
					public void onWrongDetails() {
						// Wrong credentials map to the caller's onInvalidDetails.
						params.getCallback().onInvalidDetails();
					}

					@Override
					public void onChallenge(
							final RegistrationChallengeResult challengeResult) {
						params.getCallback().onChallenge(
								new WithChallengedContext() {
									@Override
									public String challengeNodeUri() {
										return challengeResult
												.getChallengeNodeUri();
									}

									@Override
									public String challengeNodeSecret() {
										return challengeResult
												.getChallengeNodeSecret();
									}
								});

					}

					@Override
					public void onFailure(final Throwable t) {

						params.getCallback().onFailure(t);
					}
				});

	}

	@Override
	public void loginUser(final LoginWithSessionIdParameters params) {

		// Only the session token identifies the user here, alongside the application URI and
		// secret.
		final LoginWithSessionIdMessageData data = new LoginWithSessionIdMessageData();
		data.sessionId = params.getSessionToken();
		data.applicationUri = params.getApplicationNodeUri();
		data.applicationSecret = params.getApplicationNodeSecret();

		final Client client = Wrappers.unwrapClient(params.getClient());

		NxRemote.loginUser(client.getRemoteConnection(), data,
				new UserLoginWithSessionIdCallback() {

					@Override
					public void onLoginSuccessful(final LoginResult loginResult) {
						params.getCallback().thenDo(
								new WithUserRegisteredResult() {

									@Override
									public String userNodeUri() {
										return loginResult.getUserNodeUri();
									}

									@Override
									public String userNodeSecret() {
										return loginResult.getUserNodeSecret();
									}

									@Override
									public String sessionToken() {
										return loginResult.getSessionToken();
									}

									@Override
									public String email() {
										return loginResult.getUserEmail();
									}

								});

					}

					@Override
					public void onInvalidSessionId() {
						// An invalid session id reaches the same onInvalidDetails callback as
						// wrong email and password details.
						params.getCallback().onInvalidDetails();
					}

					@Override
					public void onUserNotRegisteredForApplication() {
						params.getCallback().onNotRegisteredForApplication();
					}

					@Override
					public void onChallenge(
							final RegistrationChallengeResult challengeResult) {
						params.getCallback().onChallenge(
								new WithChallengedContext() {
									@Override
									public String challengeNodeUri() {
										return challengeResult
												.getChallengeNodeUri();
									}

									@Override
									public String challengeNodeSecret() {
										return challengeResult
												.getChallengeNodeSecret();
									}
								});

					}

					@Override
					public void onFailure(final Throwable t) {
						params.getCallback().onFailure(t);
					}

				});

	}

	@Override
	public boolean hasActiveTransaction(final OneClient oneClient) {
		// Reads the transaction state straight from the unwrapped Client.
		final Client client = Wrappers.unwrapClient(oneClient);

		return client.isTransactionActive();

	}

	@Override
	public void assertAllClientsShutdown() {

		// Any registered client causes a throw on the first iteration, so at most one client is
		// reported. An empty registry returns normally.
		for (final ClientEntry activeClient : ClientManager.SINGLETON
				.getAllRegisteredClients()) {

			// creationPoint is set only when the client was registered in debug mode.
			if (activeClient.creationPoint != null) {
				activeClient.creationPoint.printStackTrace();
			}

			throw new RuntimeException("Client has not been shut down "
					+ activeClient);
		}

	}

	/**
	 * Set true by shutdown and shutdownAll, and reset only in shutdownAll's completion callback.
	 * It is read and written under synchronized(this).
	 */
	private boolean shutdownGuard = false;

	@Override
	public ShutdownGrammar shutdown(final OneClient client) {
		synchronized (this) {
			// The client leaves the registry as soon as shutdown is requested, before any
			// ShutdownOperation exists. The registry therefore tracks requested shutdowns, not
			// completed ones.
			ClientManager.SINGLETON.unregisterClient(client);
			shutdownGuard = true;
		}
		// The grammar is built outside the lock; only the registry update and the flag change are
		// guarded.
		return new ShutdownGrammar(client, this,
				new OperationFactory<Completed>() {

					@Override
					public Operation<Completed> createOperation(
							final GrammarData<Completed> data) {
						return new ShutdownOperation((ShutdownGrammarData) data);
					}

				});

	}

	@Override
	public void registerClient(final OneClient client) {
		// Same debug capture as createClient, for clients created elsewhere.
		Throwable creationPoint = null;
		if (debugEnabled()) {
			creationPoint = new Exception("Registered Client " + client);
		}
		ClientManager.SINGLETON.registerClient(client, creationPoint);
	}

	@Override
	public boolean canShutdownOrAlreadyShutdown() {
		synchronized (this) {
			// With shutdownGuard false the answer is true whatever is registered. With it true, 2
			// registered clients give false and 0 give true.
			return !shutdownGuard
					|| (ClientManager.SINGLETON.getAllRegisteredClients().size() == 0);
		}
	}

	@Override
	public void shutdownAll(final WhenShutdown callback) {

		synchronized (this) {

			// With nothing registered, the callback fires at once and shutdownGuard stays
			// unchanged.
			if (ClientManager.SINGLETON.getAllRegisteredClients().size() == 0) {
				callback.thenDo();
				return;
			}

			shutdownGuard = true;
			// The latch is sized to the current client count, and each client's shutdown callback
			// reports to it once. With 3 clients, three registrations are awaited.
			final CallbackLatch joiner = new CallbackLatch(ClientManager.SINGLETON
					.getAllRegisteredClients().size()) {

				@Override
				public void onFailed(final Throwable t) {

					callback.onFailure(t);
				}

				@Override
				public void onCompleted() {
					// Only the completion path resets UNSAFE_UNREGISTER and shutdownGuard before
					// calling back. onFailed leaves both as set.
					ClientManager.UNSAFE_UNREGISTER = false;
					shutdownGuard = false;
					callback.thenDo();
				}
			};

			// A copy is needed because each shutdown(...) call unregisters its client. Iterating
			// the live collection would otherwise change it during the loop.
			final List<ClientEntry> activeClientsCopy = new ArrayList<ClientEntry>(
					ClientManager.SINGLETON.getAllRegisteredClients());

			// The flag is set before any client is shut down; its effect lies in ClientManager.
			ClientManager.UNSAFE_UNREGISTER = true;
			for (final ClientEntry client : activeClientsCopy) {

				// shutdown enters synchronized(this) again while this block holds the lock. Java
				// monitors are reentrant, so this does not block.
				shutdown(client.client).and(new WhenShutdown() {

					@Override
					public void thenDo() {
						joiner.registerSuccess();

					}

					@Override
					public void onFailure(final Throwable t) {
						joiner.registerFail(t);
					}

				});

			}
		}

	}

	@Override
	public void enableDebug() {
		// Debug mode is the global NxExt setting, not state of this instance.
		NxExt.enableDebug();
	}

	@Override
	public boolean debugEnabled() {
		return NxExt.debugEnabled();
	}

	/**
	 * Replaceable through setDefaults. backgroundEventManager below keeps the engine passed to the
	 * constructor.
	 */
	private OneEngine defaults;

	private final BackgroundEventManager backgroundEventManager;

	@Override
	public BackgroundEventManager getBackgroundEventManager() {

		return backgroundEventManager;
	}

	@Override
	public OneEngine getDefaults() {
		return defaults;
	}

	public void setDefaults(final OneEngine defaults) {
		// Affects later createClient calls only; the BackgroundEventManager is not rebuilt.
		this.defaults = defaults;
	}

	public DefaultOneDsl(final OneEngine defaults) {
		super();
		this.defaults = defaults;

		// Built once from the constructor's engine and never replaced.
		backgroundEventManager = new BackgroundEventManager(defaults);

	}

}
