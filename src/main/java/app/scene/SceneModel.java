package app.scene;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.utils.TextureDescriptor;
import com.badlogic.gdx.graphics.g3d.utils.TextureProvider;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ObjectMap;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.GdxRuntimeException;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttributes;

import java.nio.ShortBuffer;

import com.badlogic.gdx.graphics.g3d.Material;

import scene.Keyframe;
import scene.NodePart;
import scene.Animation;
import scene.GridCell;
import scene.NodeAnimation;
import scene.SceneNode;

import model.Group;
import model.Category;
import model.Emitter;
import model.Node;
import model.Pose;
import model.Scene;
import model.Shape;
import model.ShapePart;
import model.Marker;

import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

/**
 * Model built from scene data in a fixed order: meshes, bone tracks, nodes, then animations. It
 * owns the vertex buffers and textures it loads, and releases them in dispose().
 */
public class SceneModel implements Disposable {
    
    public final Array<Material> boneTracks = new Array<Material>();
    public final Array<SceneNode> nodes = new Array<SceneNode>();
    public final Array<Animation> animations = new Array<Animation>();
    
    public final Array<Mesh> vertexBuffers = new Array<Mesh>();
    public final Array<GridCell> meshParts = new Array<GridCell>();

	protected final Array<Disposable> disposables = new Array<Disposable>();

    /**
     * Skin bindings by node part, keyed by node id. They are held here until every node exists,
     * because an id may name a node loaded later in the tree.
     */
    private ObjectMap<NodePart, ArrayMap<String, Matrix4>> skinBindings = new ObjectMap<NodePart, ArrayMap<String, Matrix4>>();

    public SceneModel (Scene data, TextureProvider textureResolver) {
        loadModel(data, textureResolver);
    }
    
    public SceneModel () {
    }
    
    public SceneNode findNode(String id, boolean recursive) {
        return findNodeDeep(id, recursive, false);
    }
    
    public SceneNode findNodeDeep (String id, boolean recursive, boolean ignoreCase) {
        return SceneNode.findNode(nodes, id, recursive, ignoreCase);
    }
    
    protected void loadModel(Scene sceneData, TextureProvider textureResolver) {
        // Order matters: nodes look up mesh parts and bone tracks by id, and animations look up
        // nodes, so each step needs the ones before it.
        loadMeshes(sceneData.shapes);
        loadBoneTracks(sceneData.emitters, textureResolver);
        loadSkinnedNodes(sceneData.nodes);
        loadAnimations(sceneData.categories);

        // Runs last so the nodes are refreshed only after all parts and bindings are attached.
        refreshNodes();
    }

    /**
     * Copies each source animation onto the nodes of this model. Its length becomes the largest
     * keytime seen on any track.
     */
    protected void loadAnimations(Iterable<Category> categories) {
        for (Category srcAnim : categories) {
            Animation dstAnim = new Animation();
            dstAnim.name = srcAnim.name;
            for (Group srcNodeAnim : srcAnim.groups) {
                SceneNode node = getNode(srcNodeAnim.name);

                // Skip animations of nodes that this model does not have.
                if (node == null) continue;

                NodeAnimation dstNodeAnim = new NodeAnimation();
                dstNodeAnim.node = node;
                if (srcNodeAnim.textures != null) {
                    dstNodeAnim.translations = new Array<Keyframe<Vector3>>();
                    dstNodeAnim.translations.ensureCapacity(srcNodeAnim.textures.size);
                    for (model.Keyframe keyframe : srcNodeAnim.textures) {
                        float keytime = keyframe.keytime;
                        // Length of the animation: for keyframes at 0.0, 1.5 and 0.8 it ends up
                        // 1.5.
                        if (keytime > dstAnim.scale)
                            dstAnim.scale = keytime;
                        // A keyframe with no value falls back to the node's own current value, so
                        // that track component stays where the node already is.
                        dstNodeAnim.translations.add(new Keyframe<Vector3>(keytime, new Vector3(keyframe.value == null ? node.localPosition : (Vector3)keyframe.value)));
                    }
                }
                if (srcNodeAnim.regions != null) {
                    dstNodeAnim.rotations = new Array<Keyframe<Quaternion>>();
                    dstNodeAnim.rotations.ensureCapacity(srcNodeAnim.regions.size);
                    for (model.Keyframe keyframe : srcNodeAnim.regions) {
                        float keytime = keyframe.keytime;
                        if (keytime > dstAnim.scale)
                            dstAnim.scale = keytime;
                        dstNodeAnim.rotations.add(new Keyframe<Quaternion>(keytime, new Quaternion(keyframe.value == null ? node.localRotation : (Quaternion)keyframe.value)));
                    }
                }
                if (srcNodeAnim.overlays != null) {
                    dstNodeAnim.scales = new Array<Keyframe<Vector3>>();
                    dstNodeAnim.scales.ensureCapacity(srcNodeAnim.overlays.size);
                    for (model.Keyframe keyframe : srcNodeAnim.overlays) {
                        float keytime = keyframe.keytime;
                        if (keytime > dstAnim.scale)
                            dstAnim.scale = keytime;
                        dstNodeAnim.scales.add(new Keyframe<Vector3>(keytime, new Vector3(keyframe.value == null ? node.localScale : (Vector3)keyframe.value)));
                    }
                }
                // A node animation with no keyframes on any track is dropped, and an animation
                // left with no node animations is never added.
                if ((dstNodeAnim.translations != null && dstNodeAnim.translations.size > 0) || (dstNodeAnim.rotations != null && dstNodeAnim.rotations.size > 0) || (dstNodeAnim.scales != null && dstNodeAnim.scales.size > 0))
                    dstAnim.nodeTracks.add(dstNodeAnim);
            }
            if (dstAnim.nodeTracks.size > 0)
                animations.add(dstAnim);
        }
    }

    protected void loadBoneTracks(Iterable<Emitter> markerData, TextureProvider textureResolver) {
        for (Emitter emetterData : markerData) {
            Material boneTrack = createBoneTrack(emetterData, textureResolver);
            boneTracks.add(boneTrack);
        }
    }
    
    protected void loadMeshes(Iterable<Shape> shapeData) {
        for (Shape shape : shapeData)
            loadMesh(shape);
    }

	/**
	 * Builds a node and its subtree depth-first. Each pose must name an existing mesh part and
	 * bone track, or loading stops with GdxRuntimeException.
	 */
	protected SceneNode loadNode(Node nodeData) {
        SceneNode node = new SceneNode();
        node.name = nodeData.name;
        if (nodeData.texture != null) {
            node.localPosition.set(nodeData.texture);
        }
        if (nodeData.region != null) {
            node.localRotation.set(nodeData.region);
        }
        if (nodeData.overlay != null) {
            node.localScale.set(nodeData.overlay);
        }
        if (nodeData.tracks != null) {
            for (Pose pose : nodeData.tracks) {
                GridCell part = null;
                if (pose.type != null) {
                    // Takes the first mesh part whose id matches. A repeated id later in the list
                    // is never used.
                    for (GridCell p : meshParts) {
                        if (pose.type.equals(p.name)) {
                            part = p;
                            break;
                        }
                    }
                }
                
                Material bone = null;
                if (pose.name != null) {
                    for (Material b : boneTracks) {
                        if (pose.name.equals(b.id)) {
                            bone = b;
                            break;
                        }
                    }
                }

                // A pose with a missing or unmatched id throws rather than adding a half-built
                // part.
                if (part == null || bone == null) {
                    throw new GdxRuntimeException("Invalid node: " + node.name);
                }
                
                NodePart nodePart = new NodePart();
                nodePart.placement = part;
                nodePart.mesh = bone;
                node.parts.add(nodePart);
                // Stored by id only; these are resolved to nodes in loadSkinnedNodes.
                if (pose.matrices != null) {
                    skinBindings.put(nodePart, pose.matrices);
                }
            }
        }
        if (nodeData.children != null) {
            for (Node child : nodeData.children) {
                SceneNode childNode = loadNode(child);
                node.addChild(childNode);
            }
        }
        return node;
    }
    
    protected void loadSkinnedNodes(Iterable<Node> skinnedNodes) {
        skinBindings.clear();
        for (Node nodeData : skinnedNodes) {
            SceneNode node = loadNode(nodeData);
            nodes.add(node);
        }
        // Resolved only after every top-level node and its children are loaded, so getNode can
        // find any node a binding names.
        for (ObjectMap.Entry<NodePart, ArrayMap<String, Matrix4>> e : skinBindings.entries()) {
        	if (e.key.bindPoses == null)
        		e.key.bindPoses = new ArrayMap<SceneNode, Matrix4>(SceneNode.class, Matrix4.class);
        	e.key.bindPoses.clear();
        	
            for (ObjectMap.Entry<String, Matrix4> entry : e.value.entries()) {
            	// Copies the matrix so the call made on it leaves the source data unchanged.
            	e.key.bindPoses.put(getNode(entry.key), new Matrix4(entry.value).inv());
            }
        }
    }

	@Override
	public void dispose() {
		for (Disposable disposable : disposables)
			disposable.dispose();
	}
    
    /**
     * Two passes over all top-level nodes. Every node completes the first pass before any node
     * starts the second, so the second may read first-pass results from any node.
     */
    public void refreshNodes() {
        int n = nodes.size;
        for (int i = 0; i < n; i++) {
            SceneNode child = nodes.get(i);
            child.updateWorld(true);
        }
        for (int i = 0; i < n; i++) {
            SceneNode child = nodes.get(i);
            child.updateParts(true);
        }
    }

    /**
     * Attributes are added only for values present. Texture regions default to a span from 0,0 to
     * 1,1 when from or to is null.
     */
    protected Material createBoneTrack(Emitter emeterData, TextureProvider textureResolver) {
        Material boneTrack = new Material();

        boneTrack.id = emeterData.name;
    	
        if (emeterData.startColor != null)
    		boneTrack.set(new ColorAttribute(ColorAttribute.Ambient, emeterData.startColor));
        if (emeterData.endColor != null)
    		boneTrack.set(new ColorAttribute(ColorAttribute.Diffuse, emeterData.endColor));
        if (emeterData.startSpeed != null)
    		boneTrack.set(new ColorAttribute(ColorAttribute.Specular, emeterData.startSpeed));
        if (emeterData.endSpeed != null)
    		boneTrack.set(new ColorAttribute(ColorAttribute.Emissive, emeterData.endSpeed));
        if (emeterData.spawnArea != null)
    		boneTrack.set(new ColorAttribute(ColorAttribute.Reflection, emeterData.spawnArea));
    	if (emeterData.duration > 0)
    		boneTrack.set(new FloatAttribute(FloatAttribute.Shininess, emeterData.duration));
        
        // 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA.
        if (emeterData.scale != 1)
    		boneTrack.set(new BlendingAttribute(770, 771, emeterData.scale));

        // Local to this bone track: each path is resolved and added to disposables once per track.
        // The same path in another track is resolved again.
        ObjectMap<String, Texture> textureCache = new ObjectMap<String, Texture>();
        if (emeterData.keyframes != null) {
        	TextureDescriptor<Texture> texture;
        	Vector2 from, to;
	        for (Marker action : emeterData.keyframes) {
	        	Texture tex;
	        	if (textureCache.containsKey(action.path)) {
	        		tex = textureCache.get(action.path);
	        	} else {
	        		tex = textureResolver.load(action.path);
	        		textureCache.put(action.path, tex);
	        		disposables.add(tex);
	        	}
	        	texture = new TextureDescriptor<Texture>(tex);
	        	texture.minFilter = tex.getMinFilter();
	        	texture.magFilter = tex.getMagFilter();
	        	texture.uWrap = tex.getUWrap();
	        	texture.vWrap = tex.getVWrap();
	        	from = action.from;
	        	to = action.to;
	        	// Only these usage types become a texture attribute; others are skipped.
	        	switch (action.count) {
	        		case 2: {
	        			boneTrack.set(new TextureAttribute(TextureAttribute.Diffuse, texture, from == null ? 0 : from.x, from == null ? 0 : from.y, to == null ? 1 : to.x, to == null ? 1 : to.y));
	        			break;
	        		}
	        		case 7: {
	        			boneTrack.set(new TextureAttribute(TextureAttribute.Normal, texture, from == null ? 0 : from.x, from == null ? 0 : from.y, to == null ? 1 : to.x, to == null ? 1 : to.y));
	        			break;
	        		}
	        		case 4: {
	        			boneTrack.set(new TextureAttribute(TextureAttribute.Ambient, texture, from == null ? 0 : from.x, from == null ? 0 : from.y, to == null ? 1 : to.x, to == null ? 1 : to.y));
	        			break;
	        		}
	        		case 3: {
	        			boneTrack.set(new TextureAttribute(TextureAttribute.Emissive, texture, from == null ? 0 : from.x, from == null ? 0 : from.y, to == null ? 1 : to.x, to == null ? 1 : to.y));
	        			break;
	        		}
	        		case 8: {
	        			boneTrack.set(new TextureAttribute(TextureAttribute.Bump, texture, from == null ? 0 : from.x, from == null ? 0 : from.y, to == null ? 1 : to.x, to == null ? 1 : to.y));
	        			break;
	        		}
	        		case 5: {
	        			boneTrack.set(new TextureAttribute(TextureAttribute.Specular, texture, from == null ? 0 : from.x, from == null ? 0 : from.y, to == null ? 1 : to.x, to == null ? 1 : to.y));
	        			break;
	        		}
	        		case 10: {
	        			boneTrack.set(new TextureAttribute(TextureAttribute.Reflection, texture, from == null ? 0 : from.x, from == null ? 0 : from.y, to == null ? 1 : to.x, to == null ? 1 : to.y));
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
    protected void loadMesh(Shape shape) {
    	ShapePart[] parts = shape.parts;
    	
    	int indexCount = 0;
    	int vertexCount;
    	
    	for (ShapePart part : parts)
    		indexCount += part.indices.length;
    	// If no part has indices, each part is drawn from the raw vertices instead of from the
    	// index buffer.
    	boolean useIndices = indexCount > 0;
        	
		VertexAttributes layout = new VertexAttributes(shape.attributes);
		// With layout.vertexSize of 32, each vertex takes 8 floats, so a 96-float array gives 12 vertices.
		vertexCount = shape.vertices.length / (layout.vertexSize / 4); 
		Mesh vertices = new Mesh(true, vertexCount, indexCount, layout);
		vertexBuffers.add(vertices);
		disposables.add(vertices);

		BufferUtils.copy(shape.vertices, vertices.getVerticesBuffer(true), shape.vertices.length, 0);

        ShortBuffer indicesBuffer = vertices.getIndicesBuffer(true);
        indicesBuffer.clear();

        int indicesOffset = 0;
        for (ShapePart part : parts) {
            GridCell mpart = new GridCell();
            mpart.name = part.id;
            mpart.tileX = part.primitiveType;
            // Running offset: parts with 6 and 3 indices start at 0 and 6.
            mpart.tileY = indicesOffset;
            mpart.layer = useIndices ? part.indices.length : vertexCount;
            mpart.transform = vertices;
            
        	if (useIndices)
            	indicesBuffer.put(part.indices);
        	indicesOffset += mpart.layer;
            
            meshParts.add(mpart);
        }
        // Rewinds after the puts so the buffer is read from its start.
        indicesBuffer.position(0);

        for (GridCell part : meshParts) {
            part.updateBounds();
        }
    }

	/** @return the {@link Disposable} resources that were loaded with this model. */
    public Iterable<Disposable> getDisposables() {
		return disposables;
	}
    
    public SceneNode getNode (String id) {
		return findNode(id, true);
	}
    
}
