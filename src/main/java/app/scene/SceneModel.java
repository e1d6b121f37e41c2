package app.scene;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.BufferUtils;

import d0.h_2;
import d0.k_2;
import d0.z_2;

import graphics.i_2;
import graphics.r_2;

import java.nio.ShortBuffer;

import app.scene.c_2;

import n.e_2;
import n.f_2;

import model.g_2;
import model.j_2;

import w.l_2;
import w.m_2;

/**
 * Model built from scene data in a fixed order: meshes, bone tracks, nodes, then animations. It
 * owns the vertex buffers and textures it loads, and releases them in a().
 */
public class SceneModel implements h_2 {
    
    public final d0.b_2<c_2> boneTracks = new d0.b_2<c_2>();
    public final d0.b_2<n.c_2> nodes = new d0.b_2<n.c_2>();
    public final d0.b_2<n.a_2> animations = new d0.b_2<n.a_2>();
    
    public final d0.b_2<i_2> vertexBuffers = new d0.b_2<i_2>();
    public final d0.b_2<n.b_2> meshParts = new d0.b_2<n.b_2>();

	protected final d0.b_2<h_2> disposables = new d0.b_2<h_2>();

    /**
     * Skin bindings by node part, keyed by node id. They are held here until every node exists,
     * because an id may name a node loaded later in the tree.
     */
    private z_2<f_2, d0.c_2<String, Matrix4>> skinBindings = new z_2<f_2, d0.c_2<String, Matrix4>>();

    public SceneModel (o.b_2 data, u.b_2 textureResolver) {
        loadModel(data, textureResolver);
    }
    
    public SceneModel () {
    }
    
    public n.c_2 findNode(String id, boolean recursive) {
        return findNodeDeep(id, recursive, false);
    }
    
    public n.c_2 findNodeDeep (String id, boolean recursive, boolean ignoreCase) {
        return n.c_2.f(nodes, id, recursive, ignoreCase);
    }
    
    protected void loadModel(o.b_2 sceneData, u.b_2 textureResolver) {
        // Order matters: nodes look up mesh parts and bone tracks by id, and animations look up
        // nodes, so each step needs the ones before it.
        loadMeshes(sceneData.c);
        loadBoneTracks(sceneData.d, textureResolver);
        loadSkinnedNodes(sceneData.e);
        loadAnimations(sceneData.f);

        // Runs last so the nodes are refreshed only after all parts and bindings are attached.
        refreshNodes();
    }

    /**
     * Copies each source animation onto the nodes of this model. Its length becomes the largest
     * keytime seen on any track.
     */
    protected void loadAnimations(Iterable<o.a_2> categories) {
        for (o.a_2 srcAnim : categories) {
            n.a_2 dstAnim = new n.a_2();
            dstAnim.a = srcAnim.a;
            for (g_2 srcNodeAnim : srcAnim.b) {
                n.c_2 node = getNode(srcNodeAnim.a);

                // Skip animations of nodes that this model does not have.
                if (node == null) continue;

                n.d_2 dstNodeAnim = new n.d_2();
                dstNodeAnim.a = node;
                if (srcNodeAnim.b != null) {
                    dstNodeAnim.b = new d0.b_2<e_2<m_2>>();
                    dstNodeAnim.b.g(srcNodeAnim.b.b);
                    for (o.h_2 keyframe : srcNodeAnim.b) {
                        float keytime = keyframe.a;
                        // Length of the animation: for keyframes at 0.0, 1.5 and 0.8 it ends up
                        // 1.5.
                        if (keytime > dstAnim.b)
                            dstAnim.b = keytime;
                        // A keyframe with no value falls back to the node's own current value, so
                        // that track component stays where the node already is.
                        dstNodeAnim.b.a(new e_2<m_2>(keytime, new m_2(keyframe.b == null ? node.d : (m_2)keyframe.b)));
                    }
                }
                if (srcNodeAnim.c != null) {
                    dstNodeAnim.c = new d0.b_2<e_2<w.i_2>>();
                    dstNodeAnim.c.g(srcNodeAnim.c.b);
                    for (o.h_2 keyframe : srcNodeAnim.c) {
                        float keytime = keyframe.a;
                        if (keytime > dstAnim.b)
                            dstAnim.b = keytime;
                        dstNodeAnim.c.a(new e_2<w.i_2>(keytime, new w.i_2(keyframe.b == null ? node.e : (w.i_2)keyframe.b)));
                    }
                }
                if (srcNodeAnim.d != null) {
                    dstNodeAnim.d = new d0.b_2<e_2<m_2>>();
                    dstNodeAnim.d.g(srcNodeAnim.d.b);
                    for (o.h_2 keyframe : srcNodeAnim.d) {
                        float keytime = keyframe.a;
                        if (keytime > dstAnim.b)
                            dstAnim.b = keytime;
                        dstNodeAnim.d.a(new e_2<m_2>(keytime, new m_2(keyframe.b == null ? node.f : (m_2)keyframe.b)));
                    }
                }
                // A node animation with no keyframes on any track is dropped, and an animation
                // left with no node animations is never added.
                if ((dstNodeAnim.b != null && dstNodeAnim.b.b > 0) || (dstNodeAnim.c != null && dstNodeAnim.c.b > 0) || (dstNodeAnim.d != null && dstNodeAnim.d.b > 0))
                    dstAnim.c.a(dstNodeAnim);
            }
            if (dstAnim.c.b > 0)
                animations.a(dstAnim);
        }
    }

    protected void loadBoneTracks(Iterable<o.c_2> markerData, u.b_2 textureResolver) {
        for (o.c_2 emetterData : markerData) {
            c_2 boneTrack = createBoneTrack(emetterData, textureResolver);
            boneTracks.a(boneTrack);
        }
    }
    
    protected void loadMeshes(Iterable<o.d_2> shapeData) {
        for (o.d_2 shape : shapeData)
            loadMesh(shape);
    }

	/**
	 * Builds a node and its subtree depth-first. Each pose must name an existing mesh part and
	 * bone track, or loading stops with k_2.
	 */
	protected n.c_2 loadNode(o.f_2 nodeData) {
        n.c_2 node = new n.c_2();
        node.a = nodeData.a;
        if (nodeData.b != null) {
            node.d.m(nodeData.b);
        }
        if (nodeData.c != null) {
            node.e.c(nodeData.c);
        }
        if (nodeData.d != null) {
            node.f.m(nodeData.d);
        }
        if (nodeData.f != null) {
            for (o.i_2 pose : nodeData.f) {
                n.b_2 part = null;
                if (pose.b != null) {
                    // Takes the first mesh part whose id matches. A repeated id later in the list
                    // is never used.
                    for (n.b_2 p : meshParts) {
                        if (pose.b.equals(p.a)) {
                            part = p;
                            break;
                        }
                    }
                }
                
                c_2 bone = null;
                if (pose.a != null) {
                    for (c_2 b : boneTracks) {
                        if (pose.a.equals(b.d)) {
                            bone = b;
                            break;
                        }
                    }
                }

                // A pose with a missing or unmatched id throws rather than adding a half-built
                // part.
                if (part == null || bone == null) {
                    throw new k_2("Invalid node: " + node.a);
                }
                
                f_2 nodePart = new f_2();
                nodePart.a = part;
                nodePart.b = bone;
                node.i.a(nodePart);
                // Stored by id only; these are resolved to nodes in loadSkinnedNodes.
                if (pose.c != null) {
                    skinBindings.k(nodePart, pose.c);
                }
            }
        }
        if (nodeData.g != null) {
            for (o.f_2 child : nodeData.g) {
                n.c_2 childNode = loadNode(child);
                node.a(childNode);
            }
        }
        return node;
    }
    
    protected void loadSkinnedNodes(Iterable<o.f_2> skinnedNodes) {
        skinBindings.a();
        for (o.f_2 nodeData : skinnedNodes) {
            n.c_2 node = loadNode(nodeData);
            nodes.a(node);
        }
        // Resolved only after every top-level node and its children are loaded, so getNode can
        // find any node a binding names.
        for (z_2.b_2<f_2, d0.c_2<String, Matrix4>> e : skinBindings.d()) {
        	if (e.a.c == null)
        		e.a.c = new d0.c_2<n.c_2, Matrix4>(n.c_2.class, Matrix4.class);
        	e.a.c.a();
        	
            for (z_2.b_2<String, Matrix4> entry : e.b.b()) {
            	// Copies the matrix so the call made on it leaves the source data unchanged.
            	e.a.c.f(getNode(entry.a), new Matrix4(entry.b).c());
            }
        }
    }

	@Override
	public void a() {
		for (h_2 disposable : disposables)
			disposable.a();
	}
    
    /**
     * Two passes over all top-level nodes. Every node completes the first pass before any node
     * starts the second, so the second may read first-pass results from any node.
     */
    public void refreshNodes() {
        int n = nodes.b;
        for (int i = 0; i < n; i++) {
            n.c_2 child = nodes.i(i);
            child.d(true);
        }
        for (int i = 0; i < n; i++) {
            n.c_2 child = nodes.i(i);
            child.b(true);
        }
    }

    /**
     * Attributes are added only for values present. Texture regions default to a span from 0,0 to
     * 1,1 when from or to is null.
     */
    protected c_2  createBoneTrack(o.c_2 emeterData, u.b_2 textureResolver) {
        c_2 boneTrack = new c_2();

        boneTrack.d = emeterData.a;
    	
        if (emeterData.b != null)
    		boneTrack.h(new l.b_2(l.b_2.g, emeterData.b));
        if (emeterData.c != null)
    		boneTrack.h(new l.b_2(l.b_2.e, emeterData.c));
        if (emeterData.d != null)
    		boneTrack.h(new l.b_2(l.b_2.f, emeterData.d));
        if (emeterData.e != null)
    		boneTrack.h(new l.b_2(l.b_2.h, emeterData.e));
        if (emeterData.f != null)
    		boneTrack.h(new l.b_2(l.b_2.i, emeterData.f));
    	if (emeterData.g > 0)
    		boneTrack.h(new l.c_2(l.c_2.e, emeterData.g));
        
        // 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA.
        if (emeterData.h != 1)
    		boneTrack.h(new l.a_2(770, 771, emeterData.h));

        // Local to this bone track: each path is resolved and added to disposables once per track.
        // The same path in another track is resolved again.
        z_2<String, i.m_2> textureCache = new z_2<String, i.m_2>();
        if (emeterData.i != null) {
        	u.a_2<i.m_2> texture;
        	l_2 from, to;
	        for (j_2 action : emeterData.i) {
	        	i.m_2 tex;
	        	if (textureCache.c(action.b)) {
	        		tex = textureCache.e(action.b);
	        	} else {
	        		tex = textureResolver.a(action.b);
	        		textureCache.k(action.b, tex);
	        		disposables.a(tex);
	        	}
	        	texture = new u.a_2<i.m_2>(tex);
	        	texture.b = tex.t();
	        	texture.c = tex.o();
	        	texture.d = tex.I();
	        	texture.e = tex.L();
	        	from = action.c;
	        	to = action.d;
	        	// Only these usage types become a texture attribute; others are skipped.
	        	switch (action.e) {
	        		case 2: {
	        			boneTrack.h(new l.d_2(l.d_2.j, texture, from == null ? 0 : from.a, from == null ? 0 : from.b, to == null ? 1 : to.a, to == null ? 1 : to.b));
	        			break;
	        		}
	        		case 7: {
	        			boneTrack.h(new l.d_2(l.d_2.m, texture, from == null ? 0 : from.a, from == null ? 0 : from.b, to == null ? 1 : to.a, to == null ? 1 : to.b));
	        			break;
	        		}
	        		case 4: {
	        			boneTrack.h(new l.d_2(l.d_2.n, texture, from == null ? 0 : from.a, from == null ? 0 : from.b, to == null ? 1 : to.a, to == null ? 1 : to.b));
	        			break;
	        		}
	        		case 3: {
	        			boneTrack.h(new l.d_2(l.d_2.o, texture, from == null ? 0 : from.a, from == null ? 0 : from.b, to == null ? 1 : to.a, to == null ? 1 : to.b));
	        			break;
	        		}
	        		case 8: {
	        			boneTrack.h(new l.d_2(l.d_2.l, texture, from == null ? 0 : from.a, from == null ? 0 : from.b, to == null ? 1 : to.a, to == null ? 1 : to.b));
	        			break;
	        		}
	        		case 5: {
	        			boneTrack.h(new l.d_2(l.d_2.k_3, texture, from == null ? 0 : from.a, from == null ? 0 : from.b, to == null ? 1 : to.a, to == null ? 1 : to.b));
	        			break;
	        		}
	        		case 10: {
	        			boneTrack.h(new l.d_2(l.d_2.p, texture, from == null ? 0 : from.a, from == null ? 0 : from.b, to == null ? 1 : to.a, to == null ? 1 : to.b));
	        			break;
	        		}
	        	}
	        }
        }
        	
        return boneTrack;
    }
    
    /**
     * One vertex buffer is shared by all parts of the shape. Each part records its offset and
     * count into it.
     */
    protected void loadMesh(o.d_2 shape) {
    	o.e_2[] parts = shape.d;
    	
    	int indexCount = 0;
    	int vertexCount;
    	
    	for (o.e_2 part : parts)
    		indexCount += part.b.length;
    	// If no part has indices, each part is drawn from the raw vertices instead of from the
    	// index buffer.
    	boolean useIndices = indexCount > 0;
        	
		r_2 layout = new r_2(shape.b);
		// With layout.b of 32, each vertex takes 8 floats, so a 96-float array gives 12 vertices.
		vertexCount = shape.c.length / (layout.b / 4); 
		i_2 vertices = new i_2(true, vertexCount, indexCount, layout);
		vertexBuffers.a(vertices);
		disposables.a(vertices);

		BufferUtils.a(shape.c, vertices.R(true), shape.c.length, 0);

        ShortBuffer indicesBuffer = vertices.M(true);
        indicesBuffer.clear();

        int indicesOffset = 0;
        for (o.e_2 part : parts) {
            n.b_2 mpart = new n.b_2();
            mpart.a = part.a;
            mpart.b = part.c;
            // Running offset: parts with 6 and 3 indices start at 0 and 6.
            mpart.c = indicesOffset;
            mpart.d = useIndices ? part.b.length : vertexCount;
            mpart.e = vertices;
            
        	if (useIndices)
            	indicesBuffer.put(part.b);
        	indicesOffset += mpart.d;
            
            meshParts.a(mpart);
        }
        // Rewinds after the puts so the buffer is read from its start.
        indicesBuffer.position(0);

        for (n.b_2 part : meshParts) {
            part.b();
        }
    }

	/** @return the {@link h_2} resources that were loaded with this model. */
    public Iterable<h_2> getDisposables() {
		return disposables;
	}
    
    public n.c_2 getNode (String id) {
		return findNode(id, true);
	}
    
}
