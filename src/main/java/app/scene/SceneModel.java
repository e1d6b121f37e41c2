/*
 * Builds a renderable scene from scene data in four linked passes. One Mesh is created per shape
 * and split into GridCell parts. One Material is created per emitter, with textures fetched
 * through the TextureProvider. SceneNode trees are built whose parts point at those mesh parts and
 * materials by id, and skin bone ids are turned into bind poses. Keyframe tracks are then
 * converted for the nodes that exist. Meshes and textures created along the way go into
 * disposables so dispose() can release them, and refreshNodes() finishes the load by computing
 * world transforms and then parts.
 */
package app.scene;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.model.data.ModelTexture;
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
 * Model built from scene data in a fixed order: meshes, materials, nodes, then animations. It
 * owns the vertex buffers and textures it loads, and releases them in dispose().
 */
public class SceneModel implements Disposable {
    
    /**
     * Filled in emitter order; loadNode finds entries here by matching Material.id, so a material
     * must be loaded before any node that names it.
     */
    public final Array<Material> materials = new Array<Material>();
    public final Array<SceneNode> nodes = new Array<SceneNode>();
    public final Array<Animation> animations = new Array<Animation>();
    
    /**
     * One Mesh per Shape, in shape order; meshParts holds the parts of every mesh flattened into a
     * single list.
     */
    public final Array<Mesh> vertexBuffers = new Array<Mesh>();
    public final Array<GridCell> meshParts = new Array<GridCell>();

	/**
	 * Every Mesh from loadMesh and every Texture first loaded in createMaterial is added here, and
	 * dispose() releases each of them.
	 */
	protected final Array<Disposable> disposables = new Array<Disposable>();

    /**
     * Working map used only while nodes load: each NodePart is mapped to its bone-id to matrix
     * table, because a bone may be a node built later in the tree.
     */
    private ObjectMap<NodePart, ArrayMap<String, Matrix4>> skinBindings = new ObjectMap<NodePart, ArrayMap<String, Matrix4>>();

    /**
     * Loads everything at once; the resolver turns each texture path into a Texture.
     */
    public SceneModel (Scene data, TextureProvider textureResolver) {
        loadModel(data, textureResolver);
    }
    
    /**
     * Leaves every list empty and calls neither loadModel nor refreshNodes; a subclass can call
     * loadModel itself.
     */
    public SceneModel () {
    }
    
    /**
     * Case-sensitive form of findNodeDeep.
     */
    public SceneNode findNode(String id, boolean recursive) {
        return findNodeDeep(id, recursive, false);
    }
    
    /**
     * Passes the top-level nodes and both flags to SceneNode.findNode.
     */
    public SceneNode findNodeDeep (String id, boolean recursive, boolean ignoreCase) {
        return SceneNode.findNode(nodes, id, recursive, ignoreCase);
    }
    
    protected void loadModel(Scene sceneData, TextureProvider textureResolver) {
        // Order matters: nodes look up mesh parts and materials by id, and animations look up
        // nodes, so each step needs the ones before it.
        loadMeshes(sceneData.shapes);
        loadMaterials(sceneData.materials, textureResolver);
        loadNodes(sceneData.nodes);
        loadAnimations(sceneData.animations);

        // Runs after all four passes, so world transforms and parts are computed for the finished
        // trees.
        refreshNodes();
    }

    /**
     * Turns each category into an Animation whose duration grows to the largest keytime over all
     * tracks. For example, translation keys at 0 and 1.5 plus a rotation key at 2 give a duration
     * of 2.
     */
    protected void loadAnimations(Iterable<Category> categories) {
        for (Category srcAnim : categories) {
            Animation dstAnim = new Animation();
            dstAnim.name = srcAnim.name;
            for (Group srcNodeAnim : srcAnim.nodeAnimations) {
                SceneNode node = getNode(srcNodeAnim.name);

                // Skip animations of nodes that this model does not have.
                if (node == null) continue;

                NodeAnimation dstNodeAnim = new NodeAnimation();
                dstNodeAnim.node = node;
                if (srcNodeAnim.translations != null) {
                    dstNodeAnim.translations = new Array<Keyframe<Vector3>>();
                    dstNodeAnim.translations.ensureCapacity(srcNodeAnim.translations.size);
                    for (model.Keyframe keyframe : srcNodeAnim.translations) {
                        float keytime = keyframe.keytime;
                        if (keytime > dstAnim.duration)
                            dstAnim.duration = keytime;
                        // A null value takes the node's current local position, which is the rest
                        // pose set in loadNode. The value is copied into a new Vector3, so the
                        // keyframe never shares a vector with the node.
                        dstNodeAnim.translations.add(new Keyframe<Vector3>(keytime, new Vector3(keyframe.value == null ? node.localPosition : (Vector3)keyframe.value)));
                    }
                }
                if (srcNodeAnim.rotations != null) {
                    dstNodeAnim.rotations = new Array<Keyframe<Quaternion>>();
                    dstNodeAnim.rotations.ensureCapacity(srcNodeAnim.rotations.size);
                    for (model.Keyframe keyframe : srcNodeAnim.rotations) {
                        float keytime = keyframe.keytime;
                        if (keytime > dstAnim.duration)
                            dstAnim.duration = keytime;
                        // Same rule as translations: a null value copies the node's local rotation
                        // into a new Quaternion.
                        dstNodeAnim.rotations.add(new Keyframe<Quaternion>(keytime, new Quaternion(keyframe.value == null ? node.localRotation : (Quaternion)keyframe.value)));
                    }
                }
                if (srcNodeAnim.scales != null) {
                    dstNodeAnim.scales = new Array<Keyframe<Vector3>>();
                    dstNodeAnim.scales.ensureCapacity(srcNodeAnim.scales.size);
                    for (model.Keyframe keyframe : srcNodeAnim.scales) {
                        float keytime = keyframe.keytime;
                        if (keytime > dstAnim.duration)
                            dstAnim.duration = keytime;
                        // Same rule again: a null value copies the node's local scale.
                        dstNodeAnim.scales.add(new Keyframe<Vector3>(keytime, new Vector3(keyframe.value == null ? node.localScale : (Vector3)keyframe.value)));
                    }
                }
                // A track is kept only if at least one of its three lists has keys; present but
                // empty lists count as nothing.
                if ((dstNodeAnim.translations != null && dstNodeAnim.translations.size > 0) || (dstNodeAnim.rotations != null && dstNodeAnim.rotations.size > 0) || (dstNodeAnim.scales != null && dstNodeAnim.scales.size > 0))
                    dstAnim.nodeTracks.add(dstNodeAnim);
            }
            // An animation whose nodes were all missing or empty is dropped, so there may be fewer
            // animations than categories.
            if (dstAnim.nodeTracks.size > 0)
                animations.add(dstAnim);
        }
    }

    /**
     * Adds one Material per emitter, in order; materials must already be loaded when loadNodes
     * runs.
     */
    protected void loadMaterials(Iterable<Emitter> materialList, TextureProvider textureResolver) {
        for (Emitter materialData : materialList) {
            Material material = createMaterial(materialData, textureResolver);
            materials.add(material);
        }
    }
    
    /**
     * Each shape appends one mesh and its parts, so meshParts keeps growing across calls.
     */
    protected void loadMeshes(Iterable<Shape> shapeData) {
        for (Shape shape : shapeData)
            loadMesh(shape);
    }

	/**
	 * Builds a node and its subtree depth-first. Each pose must name an existing mesh part and
	 * material, or loading stops with GdxRuntimeException.
	 */
	protected SceneNode loadNode(Node nodeData) {
        SceneNode node = new SceneNode();
        node.name = nodeData.name;
        // Each transform overwrites the SceneNode's own default only when the data supplies it.
        if (nodeData.translation != null) {
            node.localPosition.set(nodeData.translation);
        }
        if (nodeData.rotation != null) {
            node.localRotation.set(nodeData.rotation);
        }
        if (nodeData.scale != null) {
            node.localScale.set(nodeData.scale);
        }
        if (nodeData.parts != null) {
            for (Pose pose : nodeData.parts) {
                GridCell part = null;
                if (pose.meshPartId != null) {
                    // Linear search by name; if two parts share an id, the first one loaded wins.
                    for (GridCell p : meshParts) {
                        if (pose.meshPartId.equals(p.name)) {
                            part = p;
                            break;
                        }
                    }
                }
                
                Material material = null;
                if (pose.materialId != null) {
                    // Same linear, first-match search over materials by id.
                    for (Material m : materials) {
                        if (pose.materialId.equals(m.id)) {
                            material = m;
                            break;
                        }
                    }
                }

                // A null meshPartId or materialId also ends here, because its lookup was skipped
                // and the field stayed null.
                if (part == null || material == null) {
                    throw new GdxRuntimeException("Invalid node: " + node.name);
                }
                
                NodePart nodePart = new NodePart();
                nodePart.meshPart = part;
                nodePart.material = material;
                node.parts.add(nodePart);
                // Stored by id only; these are resolved to nodes in loadNodes.
                if (pose.matrices != null) {
                    skinBindings.put(nodePart, pose.matrices);
                }
            }
        }
        if (nodeData.children != null) {
            for (Node child : nodeData.children) {
                // Children are built depth-first before being attached, so the recursion depth
                // equals the tree depth.
                SceneNode childNode = loadNode(child);
                node.addChild(childNode);
            }
        }
        return node;
    }
    
    protected void loadNodes(Iterable<Node> modelNodes) {
        // Cleared first so bindings left from an earlier load do not get resolved again.
        skinBindings.clear();
        for (Node nodeData : modelNodes) {
            SceneNode node = loadNode(nodeData);
            nodes.add(node);
        }
        // Runs only after every top-level tree exists, so a bone id can name a node in any tree.
        for (ObjectMap.Entry<NodePart, ArrayMap<String, Matrix4>> e : skinBindings.entries()) {
        	if (e.key.bindPoses == null)
        		e.key.bindPoses = new ArrayMap<SceneNode, Matrix4>(SceneNode.class, Matrix4.class);
        	// Old entries are removed so the part holds only the bones from this load.
        	e.key.bindPoses.clear();
        	
            for (ObjectMap.Entry<String, Matrix4> entry : e.value.entries()) {
            	// The bone id is looked up through the whole tree, and the stored matrix is copied
            	// before being inverted, so the source matrix in the pose is left unchanged.
            	e.key.bindPoses.put(getNode(entry.key), new Matrix4(entry.value).inv());
            }
        }
    }

	@Override
	public void dispose() {
		// Releases each mesh and texture in the order it was loaded.
		for (Disposable disposable : disposables)
			disposable.dispose();
	}
    
    public void refreshNodes() {
        int n = nodes.size;
        // Two separate passes: every tree's world transform is updated before any parts, so parts
        // that refer to bones in another top-level tree see finished transforms.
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
     * 1,1 when uvTranslation or uvScaling is null.
     */
    protected Material createMaterial(Emitter materialData, TextureProvider textureResolver) {
        // The id comes from the emitter name, which loadNode matches against Pose.materialId.
        Material material = new Material();

        material.id = materialData.name;
    	
        if (materialData.ambient != null)
    		material.set(new ColorAttribute(ColorAttribute.Ambient, materialData.ambient));
        if (materialData.diffuse != null)
    		material.set(new ColorAttribute(ColorAttribute.Diffuse, materialData.diffuse));
        if (materialData.specular != null)
    		material.set(new ColorAttribute(ColorAttribute.Specular, materialData.specular));
        if (materialData.emissive != null)
    		material.set(new ColorAttribute(ColorAttribute.Emissive, materialData.emissive));
        if (materialData.reflection != null)
    		material.set(new ColorAttribute(ColorAttribute.Reflection, materialData.reflection));
    	// Shininess is added only when positive. Blending is added for any opacity other than
    	// exactly 1; for example, 0.5 gives standard alpha blending at half opacity.
    	if (materialData.shininess > 0)
    		material.set(new FloatAttribute(FloatAttribute.Shininess, materialData.shininess));
        
        if (materialData.opacity != 1)
    		material.set(new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA, materialData.opacity));

        // Local to this material: each path is resolved and added to disposables once per material.
        // The same path in another material is resolved again.
        ObjectMap<String, Texture> textureCache = new ObjectMap<String, Texture>();
        if (materialData.textures != null) {
        	TextureDescriptor<Texture> descriptor;
        	Vector2 from, to;
	        for (Marker textureData : materialData.textures) {
	        	Texture tex;
	        	// A path repeated within this material reuses the same Texture. A new path is
	        	// loaded once and registered for disposal.
	        	if (textureCache.containsKey(textureData.path)) {
	        		tex = textureCache.get(textureData.path);
	        	} else {
	        		tex = textureResolver.load(textureData.path);
	        		textureCache.put(textureData.path, tex);
	        		disposables.add(tex);
	        	}
	        	// The descriptor takes the texture's current filter and wrap settings.
	        	descriptor = new TextureDescriptor<Texture>(tex);
	        	descriptor.minFilter = tex.getMinFilter();
	        	descriptor.magFilter = tex.getMagFilter();
	        	descriptor.uWrap = tex.getUWrap();
	        	descriptor.vWrap = tex.getVWrap();
	        	from = textureData.uvTranslation;
	        	to = textureData.uvScaling;
	        	// Only these usage types become a texture attribute; others are skipped.
	        	switch (textureData.usage) {
	        		case ModelTexture.USAGE_DIFFUSE: {
	        			// A null translation counts as 0,0 and a null scaling as 1,1. For example,
	        			// a null translation with scaling 2,2 yields 0,0,2,2.
	        			material.set(new TextureAttribute(TextureAttribute.Diffuse, descriptor, from == null ? 0 : from.x, from == null ? 0 : from.y, to == null ? 1 : to.x, to == null ? 1 : to.y));
	        			break;
	        		}
	        		case ModelTexture.USAGE_NORMAL: {
	        			material.set(new TextureAttribute(TextureAttribute.Normal, descriptor, from == null ? 0 : from.x, from == null ? 0 : from.y, to == null ? 1 : to.x, to == null ? 1 : to.y));
	        			break;
	        		}
	        		case ModelTexture.USAGE_AMBIENT: {
	        			material.set(new TextureAttribute(TextureAttribute.Ambient, descriptor, from == null ? 0 : from.x, from == null ? 0 : from.y, to == null ? 1 : to.x, to == null ? 1 : to.y));
	        			break;
	        		}
	        		case ModelTexture.USAGE_EMISSIVE: {
	        			material.set(new TextureAttribute(TextureAttribute.Emissive, descriptor, from == null ? 0 : from.x, from == null ? 0 : from.y, to == null ? 1 : to.x, to == null ? 1 : to.y));
	        			break;
	        		}
	        		case ModelTexture.USAGE_BUMP: {
	        			material.set(new TextureAttribute(TextureAttribute.Bump, descriptor, from == null ? 0 : from.x, from == null ? 0 : from.y, to == null ? 1 : to.x, to == null ? 1 : to.y));
	        			break;
	        		}
	        		case ModelTexture.USAGE_SPECULAR: {
	        			material.set(new TextureAttribute(TextureAttribute.Specular, descriptor, from == null ? 0 : from.x, from == null ? 0 : from.y, to == null ? 1 : to.x, to == null ? 1 : to.y));
	        			break;
	        		}
	        		case ModelTexture.USAGE_REFLECTION: {
	        			material.set(new TextureAttribute(TextureAttribute.Reflection, descriptor, from == null ? 0 : from.x, from == null ? 0 : from.y, to == null ? 1 : to.x, to == null ? 1 : to.y));
	        			break;
	        		}
	        	}
	        }
        }
        	
        return material;
    }
    
    protected void loadMesh(Shape shape) {
    	ShapePart[] parts = shape.parts;
    	
    	int indexCount = 0;
    	int vertexCount;
    	
    	// If every part has an empty index array, the mesh is built without indices.
    	for (ShapePart part : parts)
    		indexCount += part.indices.length;
    	boolean useIndices = indexCount > 0;
        	
		VertexAttributes layout = new VertexAttributes(shape.attributes);
		// With layout.vertexSize of 32, each vertex takes 8 floats, so a 96-float array gives 12 vertices.
		vertexCount = shape.vertices.length / (layout.vertexSize / 4); 
		// Static mesh whose buffers are sized to exactly these vertex and index counts.
		Mesh mesh = new Mesh(true, vertexCount, indexCount, layout);
		vertexBuffers.add(mesh);
		disposables.add(mesh);

		// Copies every vertex float into the mesh's vertex buffer, starting at offset 0.
		BufferUtils.copy(shape.vertices, mesh.getVerticesBuffer(true), shape.vertices.length, 0);

        ShortBuffer indicesBuffer = mesh.getIndicesBuffer(true);
        // Resets the write position to the start, so each part's indices are placed back to back.
        indicesBuffer.clear();

        int indicesOffset = 0;
        for (ShapePart part : parts) {
            GridCell mpart = new GridCell();
            mpart.name = part.id;
            mpart.primitiveType = part.primitiveType;
            mpart.offset = indicesOffset;
            // Indexed parts span their own indices, e.g. parts of 6 and 3 indices get offsets 0
            // and 6. Without indices each part spans all vertices, e.g. with 12 vertices and two
            // parts the offsets are 0 and 12 and both sizes are 12.
            mpart.size = useIndices ? part.indices.length : vertexCount;
            mpart.mesh = mesh;
            
        	if (useIndices)
            	indicesBuffer.put(part.indices);
        	indicesOffset += mpart.size;
            
            meshParts.add(mpart);
        }
        // Rewinds the buffer so later reads start from the first index.
        indicesBuffer.position(0);

        // Loops over all parts collected so far, so parts from earlier shapes have their bounds
        // updated again on each call.
        for (GridCell part : meshParts) {
            part.updateBounds();
        }
    }

	/** @return the {@link Disposable} resources that were loaded with this model. */
    public Iterable<Disposable> getDisposables() {
		// Returns the same array that dispose() walks, not a copy.
		return disposables;
	}
    
    /**
     * Recursive, case-sensitive lookup; animations and bind poses resolve node names through this
     * method.
     */
    public SceneNode getNode (String id) {
		return findNode(id, true);
	}
    
}
